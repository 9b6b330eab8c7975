-- Schema of the asset database pacs.db that DBController.creatDataBase copies into place.
-- The master tables are filled by the down sync.
PRAGMA user_version = 2;
CREATE TABLE pacs_user (user_id INTEGER PRIMARY KEY AUTOINCREMENT, user_name TEXT, password TEXT, mobile_no TEXT);
CREATE TABLE pacs_village (village_id INTEGER, village_name TEXT);
CREATE TABLE pacs_crop (crop_id INTEGER, crop_name TEXT);
CREATE TABLE pacs_variety (variety_id INTEGER, variety_name TEXT, crop_id INTEGER);
CREATE TABLE pacs_farmer (farmer_id INTEGER PRIMARY KEY AUTOINCREMENT, farmer_cin TEXT, farmer_name TEXT,
  farmer_mobileno TEXT, village_id INTEGER, farmer_photo BLOB, id_proof BLOB, address_proof BLOB, signature BLOB,
  aadhar_proof BLOB, gender TEXT, date_of_birth TEXT, sync_status INTEGER);
-- Column order is read by position in DBController.getPurchaseDetails (SELECT *).
CREATE TABLE pacs_farm (farmer_id INTEGER, farm_no TEXT, farm_name TEXT, expect_product TEXT, farm_land_id TEXT,
  farm_regno TEXT, farmer_cin TEXT, farm_location TEXT, farm_area TEXT, lattitude TEXT, longitude TEXT,
  sowing_date TEXT, crop_id TEXT, variety_id TEXT, harvest_date TEXT, serial_no TEXT, grade TEXT,
  sync_status INTEGER, rate TEXT, noofbags TEXT, village_id TEXT);
CREATE TABLE farm_soiltest (id INTEGER PRIMARY KEY AUTOINCREMENT, cin TEXT, land_regn TEXT, land_val TEXT,
  land_location TEXT, quantity TEXT, date TEXT, regno TEXT);
CREATE TABLE farm_purchase (id INTEGER PRIMARY KEY AUTOINCREMENT, farmer_mob_no TEXT, crop_id TEXT, variety_id TEXT,
  farm_area TEXT, pur_amount TEXT, pur_rate TEXT, date TEXT, pla_mobileno TEXT, status TEXT DEFAULT 'A');
CREATE TABLE farm_monitoring (id INTEGER PRIMARY KEY AUTOINCREMENT, farmer_mob_no TEXT, crop_id TEXT, variety_id TEXT,
  farm_area TEXT, reg_no TEXT, pla_mobileno TEXT, status TEXT DEFAULT 'A');
CREATE TABLE microfin_devicereg (tpk_id INTEGER PRIMARY KEY AUTOINCREMENT, name_reg TEXT, mac_add TEXT, imei_num TEXT,
  latitude TEXT, longtitude TEXT, mobileno TEXT, place_reg TEXT, photo BLOB, path TEXT, date_birth TEXT, mpin TEXT,
  lastupdate TEXT, brand_no TEXT, model_no TEXT, os_no TEXT, os_name TEXT, emergencycontact TEXT, gender TEXT,
  sync_status INTEGER DEFAULT 1);
CREATE TABLE microfin_sync (last_updated_time TEXT, reactivate INTEGER);
CREATE TABLE microfin_userprofile (newmpin TEXT, name TEXT, mobno TEXT);
CREATE TABLE microfin_qrcode (id INTEGER PRIMARY KEY AUTOINCREMENT);
