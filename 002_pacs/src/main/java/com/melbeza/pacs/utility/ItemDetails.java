/*
 * Plain holder for one list row, carrying a village's name and id or a farmer's id, CIN and photo
 * bytes, which ItemListBaseAdapter reads to fill its rows.
 */
package com.melbeza.pacs.utility;

public class ItemDetails 
{
	private String village_name;
	private int village_id;
	private String farmer_cin;
	private int farmer_id;
	private byte[] photo;
	public String getVillageName()
	{
		return village_name;
	}
	public void setVillageName(String name)
	{
		this.village_name=name;
	}
	
	public int getVillageId()
	{
		return village_id;
	}
	public void setVillageId(int vid)
	{
		this.village_id=vid;
	}
	public int getFarmerID()
	{
		return farmer_id;
	}
	public void setFarmerID(int fid)
	{
		this.farmer_id=fid;
	}
	public String getFarmerCIN()
	{
		return farmer_cin;
	}
	public void setFarmerCIN(String cin)
	{
		this.farmer_cin=cin;
	}
	public byte[] getFarmerPhoto()
	{
		return photo;
	}
	public void setFarmerPhoto(byte[] photo2)
	{
		// Keeps the given array itself, not a copy, so later changes to it show in the item.
		this.photo=photo2;
	}
}
