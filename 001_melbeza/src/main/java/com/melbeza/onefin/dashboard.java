/*
 * Fills a dashboard of four summary panels: institution, branch, cluster and federation. Each
 * panel reads one comma-separated record through the database handler, using the "institution" key
 * and the panel's own table, then writes the nine fields into nine text views in a fixed order.
 * The order is name, contact person, designation, contact, total groups, total members, member
 * savings, loans and subscriptions. Parsing errors are caught, so a bad or short record leaves the
 * rest of that panel's views showing their layout text.
 */
package com.melbeza.onefin;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;

public class dashboard extends MenuActivity {
    Databasehandler db = new Databasehandler(this);
    BusinessLogic businessLogic = new BusinessLogic();
    /**
     * Each panel has its own nine views, named by prefix: ins, bran, clu and fed.
     */
    TextView institutionname, insname, insdesig, inscontact, instotgroups, instotmembers, insmemsavings, insloans, inssubs,
            branchname, branname, brandesig, brancontact, brantotgroups,
            brantotmembers, branmemsavings, branloans, bransubs, clutotgroups,
            clustername, cluname, cludesig, clucontact, clutotmembers,
            clumemsavings, cluloans, clusubs, fedcontact, fedname, feddesig, fedtotgroups,
            fedtotmembers, fedmemsavings, fedloans, fedsubs, federationname;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dash);
        try {


            institutionname = (TextView) findViewById(R.id.txtinsname);
            insname = (TextView) findViewById(R.id.txtname);
            insdesig = (TextView) findViewById(R.id.txtdesig);
            inscontact = (TextView) findViewById(R.id.txtcontact);
            instotgroups = (TextView) findViewById(R.id.txttotg1);
            instotmembers = (TextView) findViewById(R.id.txttotm1);
            insmemsavings = (TextView) findViewById(R.id.txtnmemsav);
            insloans = (TextView) findViewById(R.id.txtnoloans);
            inssubs = (TextView) findViewById(R.id.txtsubs);

            // The record is expected as one string with at least nine comma-separated fields; a
            // null result makes split throw, which the inner catch absorbs.
            String ins = db.get_microfinance("institution", "microfin_mfi_info");

            System.out.println("----------------ins" + ins);
            try {
                // String.split drops trailing empty fields, so "Acme,Ann,,,,,,," becomes only two
                // entries: index 2 throws, and views 2 to 8 keep their layout text.
                String[] splitter1 = ins.split(",");
                institutionname.setText(splitter1[0]);
                insname.setText(splitter1[1]);
                insdesig.setText(splitter1[2]);
                inscontact.setText(splitter1[3]);
                instotgroups.setText(splitter1[4]);
                instotmembers.setText(splitter1[5]);
                insmemsavings.setText(splitter1[6]);
                insloans.setText(splitter1[7]);
                inssubs.setText(splitter1[8]);
            } catch (Exception e) {
            }


            // The branch panel goes through the same nine-field read and split as the institution
            // panel, but from the branch table.
            branchname = (TextView) findViewById(R.id.txtbranchname);
            branname = (TextView) findViewById(R.id.txtbrname);
            brandesig = (TextView) findViewById(R.id.txtbrdesig);
            brancontact = (TextView) findViewById(R.id.txtbrcont);
            brantotgroups = (TextView) findViewById(R.id.txtbrtotg1);
            brantotmembers = (TextView) findViewById(R.id.txtbrtotm1);
            branmemsavings = (TextView) findViewById(R.id.txtbrnmemsav);
            branloans = (TextView) findViewById(R.id.txtbrnoloans);
            bransubs = (TextView) findViewById(R.id.txtbrsubs);

            String branch = db.get_microfinance("institution", "microfin_branch_info");

            System.out.println("----------------branch" + branch);
            try {
                String[] splitter1 = branch.split(",");
                branchname.setText(splitter1[0]);
                branname.setText(splitter1[1]);
                brandesig.setText(splitter1[2]);
                brancontact.setText(splitter1[3]);
                brantotgroups.setText(splitter1[4]);
                brantotmembers.setText(splitter1[5]);
                branmemsavings.setText(splitter1[6]);
                branloans.setText(splitter1[7]);
                bransubs.setText(splitter1[8]);
            } catch (Exception e) {
            }


            // Cluster views are bound the same way. Their display order matches the other panels,
            // although the layout ids differ in pattern.
            clustername = (TextView) findViewById(R.id.txtfcluname);
            cluname = (TextView) findViewById(R.id.txtclunamee);
            cludesig = (TextView) findViewById(R.id.txtcludesig);
            clucontact = (TextView) findViewById(R.id.txtclucont);
            clutotgroups = (TextView) findViewById(R.id.txtclutotg1);
            clutotmembers = (TextView) findViewById(R.id.txtclutotm1);
            clumemsavings = (TextView) findViewById(R.id.txtclunmemsav);
            cluloans = (TextView) findViewById(R.id.txtclunoloans);
            clusubs = (TextView) findViewById(R.id.txtclusubs);

            String cluster = db.get_microfinance("institution", "microfin_cluster_info");

            System.out.println("----------------cluster" + cluster);
            try {
                String[] splitter1 = cluster.split(",");
                clustername.setText(splitter1[0]);
                cluname.setText(splitter1[1]);
                cludesig.setText(splitter1[2]);
                clucontact.setText(splitter1[3]);
                clutotgroups.setText(splitter1[4]);
                clutotmembers.setText(splitter1[5]);
                clumemsavings.setText(splitter1[6]);
                cluloans.setText(splitter1[7]);
                clusubs.setText(splitter1[8]);
            } catch (Exception e) {
            }


            federationname = (TextView) findViewById(R.id.txtfedname);
            fedname = (TextView) findViewById(R.id.txtfednamee);
            feddesig = (TextView) findViewById(R.id.txtfeddesig);
            fedcontact = (TextView) findViewById(R.id.txtfedcont);
            fedtotgroups = (TextView) findViewById(R.id.txtfedtotg1);
            fedtotmembers = (TextView) findViewById(R.id.txtfedtotm1);
            fedmemsavings = (TextView) findViewById(R.id.txtfednmemsav);
            fedloans = (TextView) findViewById(R.id.txtfednoloans);
            fedsubs = (TextView) findViewById(R.id.txtfedsubs);

            String federation = db.get_microfinance("institution", "microfin_federation_info");

            System.out.println("----------------federation" + federation);
            // Unlike the panels above, the federation split has no inner try; a failure here falls
            // to the outer catch, which ends onCreate early. Since this panel is last, the effect
            // is the same.
            String[] splitter1 = federation.split(",");
            federationname.setText(splitter1[0]);
            fedname.setText(splitter1[1]);
            feddesig.setText(splitter1[2]);
            fedcontact.setText(splitter1[3]);
            fedtotgroups.setText(splitter1[4]);
            fedtotmembers.setText(splitter1[5]);
            fedmemsavings.setText(splitter1[6]);
            fedloans.setText(splitter1[7]);
            fedsubs.setText(splitter1[8]);


        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {


        // Back opens Portfolio_Activity without finishing, so this dashboard stays on the stack
        // beneath it.
        Intent intent = new Intent(getApplicationContext(), Portfolio_Activity.class);
        startActivity(intent);
    }
}
