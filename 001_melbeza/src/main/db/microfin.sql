-- onefin database (asset microfin.db). Databasehandler copies it and creates no table.
-- Column order matters where the code reads SELECT * by position (noted per table).
PRAGMA user_version = 2;
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

-- reference lists
CREATE TABLE microfin_state (state_id INTEGER, state_name TEXT);
CREATE TABLE microfin_district (district_id INTEGER, district_name TEXT, state_id INTEGER);
CREATE TABLE microfin_block (block_id INTEGER, block_name TEXT, district_id INTEGER);
CREATE TABLE microfin_ward (ward_name TEXT, village_id INTEGER);
CREATE TABLE microfin_products (product_id INTEGER, product_name TEXT);
CREATE TABLE microfin_sub_products (sub_product_id INTEGER, sub_product_name TEXT, product_id INTEGER);
CREATE TABLE microfin_insurance_company (company_id INTEGER, company_name TEXT);
CREATE TABLE microfin_insurance_policy (policy_id INTEGER, policy_name TEXT, company_id INTEGER, amount TEXT, months TEXT);
CREATE TABLE microfin_donor (donor_id INTEGER, donor_name TEXT);
CREATE TABLE microfin_project (project_id INTEGER, project_name TEXT);
CREATE TABLE microfin_nature (nature_pay_id INTEGER, nature_payment TEXT);
CREATE TABLE microfin_ledgers (wpk_ledger_id INTEGER, ledger_name TEXT, ledger_type TEXT, group_id TEXT);
CREATE TABLE microfin_chart_of_account (char_of_account_id INTEGER, account_head_id INTEGER);
CREATE TABLE microfin_ledger (ledger_id INTEGER, ledger_name TEXT, parent_id INTEGER);
CREATE TABLE microfin_report_amount (report_id INTEGER, report_name TEXT, amount TEXT);
CREATE TABLE microfin_group_transactions (transactions TEXT);
CREATE TABLE microfin_external_transactions (external_savings TEXT, external_subscription TEXT, external_deposit TEXT, external_insurance TEXT);
CREATE TABLE microfin_ad_categories (category_id INTEGER, category_name TEXT);
CREATE TABLE microfin_ad_sub_categories (ad_sub_id INTEGER, sub_category_name TEXT, ad_category_id INTEGER);

INSERT INTO microfin_state VALUES (1,'Tamil Nadu');
INSERT INTO microfin_district VALUES (1,'Madurai',1);
INSERT INTO microfin_block VALUES (1,'Melur',1);
INSERT INTO microfin_ward VALUES ('Ward 1',1),('Ward 2',1),('Ward 1',2);
INSERT INTO microfin_products VALUES (1,'Loan'),(2,'Savings'),(3,'Subscription'),(4,'Reports'),(5,'Insurance'),(6,'External Loan');
-- loan ids as ProductSettings names them (1 education, 2 vehicle, 3 business; the external Bank Loan 6, below its product count); the first row of savings and of subscription is the one it lists
INSERT INTO microfin_sub_products VALUES (1,'Education Loan',1),(2,'Vehicle Loan',1),(3,'Business Loan',1),(4,'Compulsory Savings',2),
 (5,'Compulsory Subscription',3),(6,'Bank Loan',6),(7,'Group Reports',4),(8,'Life Cover',5),(9,'Health Cover',5),(10,'Voluntary Subscription',3),(11,'Voluntary Savings',2);
INSERT INTO microfin_insurance_company VALUES (1,'Life Insurance Co'),(2,'Health Insurance Co');
INSERT INTO microfin_insurance_policy VALUES (1,'Life Cover',1,'500','12'),(2,'Health Cover',2,'300','12');
INSERT INTO microfin_donor VALUES (1,'State Fund'),(2,'Bank Trust');
INSERT INTO microfin_project VALUES (1,'Women Livelihood'),(2,'Rural Credit');
INSERT INTO microfin_nature VALUES (0,'Select Nature'),(1,'Cash'),(2,'Cheque'),(3,'DD');
INSERT INTO microfin_chart_of_account VALUES (1,1),(2,2),(3,3),(4,4);
INSERT INTO microfin_ledger VALUES (1,'Cash',1),(2,'Bank',1),(3,'Savings',2),(4,'Interest',3),(5,'Stationery',4);
INSERT INTO microfin_report_amount VALUES (1,'Loan Outstanding Report','10'),(2,'Receipt Report','10'),(3,'Payment Report','10'),
 (4,'Bank Book','10'),(5,'Meeting Summary Report','10'),(6,'Group Passbook','10'),(7,'DCB Report','10'),(8,'Portfolio at risk','10'),
 (9,'Trial Balance','10'),(10,'Cash Book','10'),(11,'Profit and Loss','10'),(12,'Balance Sheet','10');
INSERT INTO microfin_group_transactions VALUES ('Member Attendance'),('Compulsory/Voluntary Savings'),('Compulsory/Voluntary Subscription'),
 ('Insurance Premium'),('Internal Loan Request'),('Internal Loan Approval'),('Internal Loan Disbursement'),('Internal Loan Repayment'),
 ('External Loan Request'),('External Loan Disbursement'),('External Loan Repayment');
INSERT INTO microfin_external_transactions VALUES ('100','50','500','100');
INSERT INTO microfin_ad_categories VALUES (1,'Function'),(2,'Cattles'),(3,'Education'),(4,'Crafts'),(5,'Vehicles'),(6,'Gadgets'),(7,'Groceries'),(8,'Recruitment');
INSERT INTO microfin_ad_sub_categories VALUES (1,'Marriage',1),(2,'Birthday',1),(3,'Cows',2),(4,'Goats',2),(5,'Tuition',3);

-- master data that the down-sync fills
CREATE TABLE microfin_mfi (mfi_id INTEGER, mfi_name TEXT);
CREATE TABLE microfin_branch (branch_id INTEGER, branch_name TEXT, mfi_id INTEGER);
CREATE TABLE microfin_cluster (cluster_id INTEGER, cluster_name TEXT);
CREATE TABLE microfin_federation (federation_id INTEGER, federation_name TEXT);
CREATE TABLE microfin_village (village_id INTEGER, village_name TEXT);
CREATE TABLE microfin_bank (bank_id INTEGER, bank_name TEXT);
CREATE TABLE microfin_external_products (org_id TEXT, org_type INTEGER, product_type_id INTEGER, product_id TEXT, product_name TEXT);
CREATE TABLE microfin_shg_list (id INTEGER, shg_name TEXT, cin TEXT, wpk_id TEXT, village_id INTEGER, status INTEGER);
CREATE TABLE microfin_ext_accno (account_no TEXT, group_id TEXT);
CREATE TABLE microfin_message_board (message_id INTEGER, read_status INTEGER DEFAULT 0, title TEXT, subject TEXT, created_on TEXT, from_add TEXT, priority TEXT);
CREATE TABLE microfin_verify (id INTEGER);
-- get_microfinance reads columns 1..9 (dashboard: name, person, designation, contact, groups, members, savings, loans, subscription)
CREATE TABLE microfin_mfi_info (id INTEGER, name TEXT, contact_person TEXT, designation TEXT, contact_no TEXT, total_groups TEXT, total_members TEXT, member_savings TEXT, loans TEXT, subscription TEXT);
CREATE TABLE microfin_branch_info (id INTEGER, name TEXT, contact_person TEXT, designation TEXT, contact_no TEXT, total_groups TEXT, total_members TEXT, member_savings TEXT, loans TEXT, subscription TEXT);
CREATE TABLE microfin_cluster_info (id INTEGER, name TEXT, contact_person TEXT, designation TEXT, contact_no TEXT, total_groups TEXT, total_members TEXT, member_savings TEXT, loans TEXT, subscription TEXT);
CREATE TABLE microfin_federation_info (id INTEGER, name TEXT, contact_person TEXT, designation TEXT, contact_no TEXT, total_groups TEXT, total_members TEXT, member_savings TEXT, loans TEXT, subscription TEXT);
-- server reports, read by position
CREATE TABLE microfin_trial_balance (id TEXT, order_id INTEGER, particulars TEXT, credit TEXT, debit TEXT, opening_balance TEXT, closing_balance NUMERIC, Type TEXT, group_type INTEGER, cl TEXT, group_name TEXT, amount TEXT);
CREATE TABLE microfin_profit_loss (id TEXT, order_id INTEGER, particulars TEXT, credit TEXT, debit TEXT, opening_balance TEXT, closing_balance NUMERIC, Type TEXT, group_type INTEGER, cl TEXT, group_name TEXT, amount TEXT);
CREATE TABLE microfin_balance_sheet (id TEXT, order_id INTEGER, particulars TEXT, credit TEXT, debit TEXT, opening_balance TEXT, closing_balance NUMERIC, Type TEXT, group_type INTEGER, cl TEXT, group_name TEXT, amount TEXT);
CREATE TABLE microfin_cashbook_report (id TEXT, date TEXT, voucher_no TEXT, voucher_type TEXT, debit NUMERIC, cash NUMERIC, bank NUMERIC, particulars TEXT, credit NUMERIC, narration TEXT);
CREATE TABLE microfin_bankbook (id INTEGER, wpk_group_id TEXT, date TEXT, particulars TEXT, member_name TEXT, voucher_no TEXT, savings TEXT, loan TEXT);
CREATE TABLE microfin_report_receipt (id INTEGER, wpk_group_id TEXT, date TEXT, particulars TEXT, member_name TEXT, voucher_no TEXT, savings TEXT, loan TEXT);
CREATE TABLE microfin_report_payment (id INTEGER, wpk_group_id TEXT, date TEXT, particulars TEXT, member_name TEXT, voucher_no TEXT, savings TEXT, loan TEXT);
CREATE TABLE microfin_loan_outstanding (id TEXT, type TEXT, sub_product_id INTEGER, disbursement NUMERIC, outstanding NUMERIC, outstanding_percentage NUMERIC);
CREATE TABLE microfin_dcb (Id TEXT, type TEXT, report_Type TEXT, Off_Name TEXT, Principal NUMERIC, interest NUMERIC);
-- getPortfolioAtRisk joins all 8 columns; PortfolioAtRisk reads the first six
CREATE TABLE microfin_portfolio (current_amt TEXT, late_30 TEXT, late_60 TEXT, late_90 TEXT, late_120 TEXT, late_150 TEXT, shg_id TEXT, year_val INTEGER);
-- getBillDetails joins all columns; activityBilling reads fields 0..22 (21 skipped)
CREATE TABLE microfin_billing (mfi TEXT, arn TEXT, plan TEXT, bill_no TEXT, generated_on TEXT, bill_from TEXT, bill_to TEXT, due_date TEXT, due_amount TEXT,
 last_payment TEXT, last_payment_date TEXT, prev_bill_balance TEXT, transactions TEXT, alerts TEXT, addon TEXT, discount TEXT, tax TEXT, invoice TEXT,
 prev_balance TEXT, round_off TEXT, total_due TEXT, created_on TEXT, total_late TEXT);
CREATE TABLE microfin_income (shg_id TEXT);
CREATE TABLE microfin_reports_expense (shg_id TEXT);
CREATE TABLE microfin_transaction (ledger_id INTEGER, opening_balance NUMERIC, debit_amount NUMERIC, credit_amount NUMERIC, status INTEGER, transaction_date TEXT, cheque_no INTEGER, cheque_date INTEGER);
CREATE TABLE microfin_meeting_summary (id INTEGER, shg_id TEXT, date TEXT);
-- server loan schedules (read by position: see getTableDetails, getcus_external)
CREATE TABLE microfin_loan_approved (loan_id INTEGER, id TEXT, Type TEXT, member_id TEXT, accountno TEXT, amount NUMERIC, interest TEXT, tenures TEXT, purpose TEXT, app_date TEXT,
 disburse_date TEXT, narration TEXT, bank TEXT, cheque_number TEXT, cheque_date TEXT, status INTEGER, sync_status INTEGER DEFAULT 0);
CREATE TABLE microfin_loanemi (id INTEGER, shg_id TEXT, member_id INTEGER, account_no TEXT, due_date TEXT, due_amount TEXT, principal_amount TEXT, interest_amount TEXT, status INTEGER,
 paid_date TEXT, paid_amount NUMERIC, status1 INTEGER, meeting_id TEXT, loan_account_id TEXT, Date TEXT, sync_status INTEGER DEFAULT 0);
CREATE TABLE microfin_external_loanemi (id INTEGER, shg_id TEXT, member_id INTEGER, account_no TEXT, due_date TEXT, due_amount TEXT, principal_amount TEXT, interest_amount TEXT,
 paid_date TEXT, paid_amount TEXT, status INTEGER, status1 INTEGER, sync_status INTEGER DEFAULT 0);
CREATE TABLE microfin_customer_external_loanemi (id INTEGER, shg_id TEXT, member_id TEXT, account_no TEXT, due_date TEXT, due_amount TEXT, principal_amount TEXT, interest_amount TEXT,
 paid_date TEXT, paid_amount NUMERIC, status INTEGER, sync_status INTEGER DEFAULT 0, paymode TEXT, chequeno TEXT, chequedate TEXT);
CREATE TABLE microfin_shg_external_loanemi (id INTEGER, shg_id TEXT, member_id TEXT, account_no TEXT, due_date TEXT, due_amount TEXT, principal_amount TEXT, interest_amount TEXT,
 paid_date TEXT, paid_amount TEXT, status INTEGER, sync_status INTEGER DEFAULT 0, paymode TEXT, chequeno TEXT, chequedate TEXT);

-- device, profile, sync
CREATE TABLE microfin_devicereg (tpk_id INTEGER PRIMARY KEY AUTOINCREMENT, name_reg TEXT, mac_add TEXT, imei_num TEXT, latitude TEXT, longtitude TEXT, mobileno TEXT, mobile_no TEXT DEFAULT '',
 place_reg TEXT, photo BLOB, path TEXT, date_birth TEXT DEFAULT '', mpin TEXT, lastupdate TEXT, brand_no TEXT, model_no TEXT, os_no TEXT, os_name TEXT, emergencycontact TEXT DEFAULT '',
 gender TEXT DEFAULT '', cin_no TEXT, arn TEXT DEFAULT '', data TEXT, user_id TEXT, regdate TEXT, sync_status INTEGER DEFAULT 0);
CREATE TABLE microfin_userprofile (name TEXT, mobno TEXT, gender TEXT, dob TEXT, oldmpin TEXT, newmpin TEXT, confirmmpin TEXT, date TEXT, sync_status INTEGER DEFAULT 0);
CREATE TABLE microfin_app_registration (cert_verified INTEGER, reactivate INTEGER);
CREATE TABLE microfin_settings (language TEXT);
CREATE TABLE microfin_sync (start_time TEXT, end_time TEXT, last_updated_time TEXT, status TEXT, type TEXT, latitude TEXT, longitude TEXT, place TEXT, reactivate TEXT, sync_status INTEGER DEFAULT 0);
CREATE TABLE microfin_field_officer_time (time TEXT, date TEXT, latitude TEXT, longtitude TEXT, place TEXT, login_stat INTEGER, start_time TEXT, end_time TEXT, sync_status INTEGER DEFAULT 0);
CREATE TABLE microfin_contacts (mfiadmin TEXT, cluster_manager TEXT, federation_manager TEXT, branch_manager TEXT);

-- groups; getTableDetails and getshg_products read microfin_shg by position (savings 10, subscription 11, volantary 29/30)
CREATE TABLE microfin_shg (shg_id INTEGER PRIMARY KEY AUTOINCREMENT, shg_name TEXT, dof TEXT, village TEXT, block TEXT, district TEXT, state TEXT, type_of_group TEXT,
 member_type TEXT, postal_code TEXT, savings NUMERIC DEFAULT 0, subscription NUMERIC DEFAULT 0, meeting_frequency TEXT, meeting_day TEXT, shg_logo BLOB, mfi_id TEXT,
 branch_id TEXT, cluster_id TEXT, federation_id TEXT, bank_id TEXT, cdo_id TEXT, project_id TEXT, reg_date TEXT, status INTEGER DEFAULT 1, cin TEXT, bill_amount TEXT,
 donor_id TEXT, insurance_id TEXT, wpk_id TEXT, volantary_savings INTEGER DEFAULT 0, volantary_subs INTEGER DEFAULT 0, deposit INTEGER DEFAULT 0, insurance TEXT,
 sync_status INTEGER DEFAULT 0);
-- read by position in getTableDetails (tpk_id is column 10)
CREATE TABLE microfin_shg_settings (shg_id INTEGER UNIQUE, type_of_group TEXT, gender TEXT, penalty TEXT, penalty_days TEXT, multiple_loans TEXT, no_of_loans TEXT,
 penalty_amount TEXT, date TEXT, sync_status INTEGER DEFAULT 0, id INTEGER PRIMARY KEY AUTOINCREMENT, no_of_loan TEXT);
CREATE TABLE microfin_shg_products (product_Id INTEGER, shg_id INTEGER, sub_product_id INTEGER, status INTEGER, date TEXT, sync_status INTEGER DEFAULT 0);
CREATE TABLE microfin_shg_loans (shg_id INTEGER, sub_product_id INTEGER, loan_roi TEXT, loan_max NUMERIC, loan_min NUMERIC, freq TEXT, status INTEGER DEFAULT 1, loan_date TEXT, sync_status INTEGER DEFAULT 0);
CREATE TABLE microfin_shg_report (report_id INTEGER, shg_id INTEGER, status INTEGER);
CREATE TABLE microfin_report_request (shg_id TEXT, report_id INTEGER, sync_status INTEGER DEFAULT 0);
-- read by position in getTableDetails: shg id 18, subscription 0, savings 4, ...
CREATE TABLE microfin_group_ob (lia_subscription TEXT, ass_cash_on_hand TEXT, ass_cash_at_bank TEXT, sync_status INTEGER DEFAULT 0, lia_savings TEXT, lia_bank_loan TEXT,
 lia_mfi_loan TEXT, lia_retained_earnings TEXT, lia_grant_donation TEXT, lia_others TEXT, ass_invesment TEXT, ass_bank TEXT, ass_mfi TEXT, ass_cdo TEXT,
 ass_group_loan TEXT, ass_cash_at_cdo TEXT, ass_cash_at_mfi TEXT, ass_others TEXT, shg_id TEXT, lia_federation_loan TEXT, lia_branch_loan TEXT,
 lia_cluster_loan TEXT, ass_federation TEXT, ass_branch TEXT);
CREATE TABLE microfin_grant_donation (shg_id INTEGER, grant_donation NUMERIC, other_invesment NUMERIC, retained_earnings NUMERIC, cash_in_hand NUMERIC, project TEXT, donor TEXT, others TEXT);
-- read by position in GroupPassbookData: bank 1, account 2, product 6
CREATE TABLE microfin_shg_bank (id TEXT, Bank_Name TEXT, Account_No TEXT, Account_type INTEGER, type TEXT, Branch_Name TEXT, product_name TEXT);
-- read by position in getTableDetails and GroupPassbookData
CREATE TABLE microfin_shg_loan (Id TEXT, Type TEXT, account_no TEXT, laon_amount TEXT, roi TEXT, intrest_type TEXT, repay TEXT, tenure TEXT, installment TEXT, category TEXT,
 dis_date TEXT, due_date TEXT, inst_as_on_date TEXT, outstanding_asod TEXT, cat TEXT, sync_status INTEGER DEFAULT 0);
CREATE TABLE microfin_shg_savings (Id TEXT, Type TEXT, Account_No TEXT, Date TEXT, savings NUMERIC, savings_type INTEGER, lat TEXT, lon TEXT, user_id INTEGER, sync_status INTEGER DEFAULT 0);
CREATE TABLE microfin_shg_subscription (Id TEXT, Type TEXT, Account_No TEXT, Date TEXT, savings TEXT, savings_type INTEGER, lat TEXT, lon TEXT, sync_status INTEGER DEFAULT 0);
CREATE TABLE microfin_shg_deposit (Id TEXT, Type TEXT, Account_No TEXT, Date TEXT, Deposit TEXT, DOM TEXT, Maturity_Amount TEXT, Deposit_term TEXT, sync_status INTEGER DEFAULT 0);
CREATE TABLE microfin_shg_external_savings (id TEXT, type TEXT, account_no TEXT, Date TEXT, savings TEXT, savings_type INTEGER, org_id TEXT, org_type TEXT, institution TEXT,
 user_id INTEGER, lat TEXT, lon TEXT, sync_status INTEGER DEFAULT 0);
CREATE TABLE microfin_shg_external_deposit (Id TEXT, Type TEXT, Account_No TEXT, Date TEXT, Deposit TEXT, Maturity_Amount TEXT, DOM TEXT, org_id TEXT, org_type TEXT,
 institution TEXT, sync_status INTEGER DEFAULT 0);
-- read by position in getTableDetails (policyno 0 .. product_type 5)
CREATE TABLE microfinance_insurance (policyno TEXT, premium_amount TEXT, premium_due_date TEXT, sum_assured TEXT, product_name TEXT, product_type TEXT, sync_status INTEGER DEFAULT 0);
-- read by position in getTableDetails (Date 1, savings 2, group 3, lat 5, lon 6)
CREATE TABLE microfin_shg_billing (type TEXT, Date TEXT, savings TEXT, id TEXT, user_id TEXT, lat TEXT, lon TEXT);
CREATE TABLE microfin_expense (payee TEXT, nature_of_receipt TEXT, amount TEXT, paid_by TEXT, bank TEXT, cheque_number TEXT, cheque_date TEXT, narration TEXT, shg_id TEXT,
 Date TEXT, sync_status INTEGER DEFAULT 0);
CREATE TABLE microfin_receipts (shg_id TEXT, received_date TEXT, payee TEXT, nature_of_receipt TEXT, received_amount TEXT, received_by TEXT, bank TEXT, cheque_number TEXT,
 cheque_date TEXT, narration TEXT, purpose TEXT, sync_status INTEGER DEFAULT 0);
CREATE TABLE microfin_meeting_time (id INTEGER PRIMARY KEY AUTOINCREMENT, meeting_id TEXT, shg_id TEXT, date TEXT, start_time TEXT, end_time TEXT, lattitude TEXT, longtitude TEXT, place TEXT);

-- members; get_microfinance("mem") reads member_id as column 0
CREATE TABLE microfin_members (member_id INTEGER, member_name TEXT, shg_id INTEGER, village_name TEXT, gender TEXT, dob TEXT, doj TEXT, mobile_no TEXT, pinno TEXT,
 photo BLOB, id_proof BLOB, address_proof BLOB, signature BLOB, aadhar BLOB, member_idcard BLOB, cin TEXT DEFAULT '', wpk_id TEXT, id_card TEXT, bank_id TEXT DEFAULT '0', insurance_id TEXT DEFAULT '0',
 mfi_id TEXT, branch_id TEXT, donor_id TEXT, project_id TEXT, registration_status INTEGER DEFAULT 0, loan_status TEXT, insurance_status TEXT, status INTEGER,
 created_on TEXT DEFAULT CURRENT_TIMESTAMP, sync_status INTEGER DEFAULT 0);
CREATE TABLE microfin_ins (id INTEGER, image BLOB);
-- read by position in getTableDetails (member 0 .. interest_outstanding 11)
CREATE TABLE microfin_member_ob (member_id TEXT, vol_savings NUMERIC, vol_subscription NUMERIC, loan_outstanding TEXT, com_savings NUMERIC, com_subscription NUMERIC,
 sync_status INTEGER DEFAULT 0, installments TEXT, category TEXT, purpose TEXT, shg_id INTEGER, interest_outstanding TEXT, savings TEXT, subscription TEXT,
 cash_at_hand TEXT, cash_at_bank TEXT);
CREATE TABLE microfin_member_meeting (id INTEGER PRIMARY KEY AUTOINCREMENT, member_Id TEXT, shg_id INTEGER, Date TEXT, savings NUMERIC, subscription NUMERIC,
 voulantary_savings TEXT, voulantary_subscription TEXT, insurance TEXT, attendance TEXT, lat TEXT, lon TEXT, user_id TEXT, type TEXT, place TEXT, meeting_id TEXT,
 sync_status INTEGER DEFAULT 0);
CREATE TABLE microfin_external_member_meeting (member_Id TEXT, shg_Id TEXT, Date TEXT, savings TEXT, subscription TEXT, deposit TEXT, attendance TEXT, lat TEXT, lon TEXT,
 user_id TEXT, type TEXT);
CREATE TABLE microfin_nominee (id INTEGER PRIMARY KEY AUTOINCREMENT, nominee_name TEXT, relationship TEXT, add1 TEXT, add2 TEXT, country TEXT, stat TEXT, dist TEXT,
 pinno TEXT, phone1 TEXT, mobno TEXT, customer_id TEXT, signature BLOB, sync_status INTEGER DEFAULT 0);
CREATE TABLE microfin_guarantor (nominee_name TEXT, relationship TEXT, add1 TEXT, add2 TEXT, country TEXT, stat TEXT, dist TEXT, pinno TEXT, phone1 TEXT, mobno TEXT,
 customer_id TEXT, signature BLOB);
-- withdraw_member's withdrawal, saved once the OTP step is passed
CREATE TABLE microfin_withdraw_member (joiningdate TEXT, attendance TEXT, sav TEXT, sub TEXT, out TEXT, loan_purpose TEXT, member_id TEXT, status TEXT);

-- loans and requests
CREATE TABLE microfin_loan_requests (loan_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, member_id TEXT, shg_id INTEGER, Type TEXT, sub_product_id INTEGER,
 requested_amount TEXT, roi TEXT, tenures TEXT, frequency TEXT, purpose TEXT, narration TEXT, accno INTEGER, request_date TEXT, disburse_date TEXT, meeting_id TEXT,
 status INTEGER DEFAULT 0, sync_status INTEGER DEFAULT 0);
CREATE TABLE microfin_external_loan_requests (loan_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, shg_id TEXT, Type TEXT, sub_product_id INTEGER, requested_amount TEXT,
 tenures TEXT, purpose TEXT, status INTEGER, sync_status INTEGER DEFAULT 0);
-- read by position in getTableDetails (member 0, amount 1, product 5, tpk_id 10, roi 13, freq 14, installments 15)
CREATE TABLE microfin_customer_loan_requests (id TEXT, requested_amount TEXT, tenures TEXT, request_date TEXT, type TEXT, sub_product_id TEXT, status INTEGER,
 sync_status INTEGER DEFAULT 0, purpose TEXT, institution TEXT, request_id INTEGER PRIMARY KEY AUTOINCREMENT, org_id TEXT, org_type TEXT, roi TEXT, freq TEXT, noinstall TEXT);
-- read by position in getTableDetails (id 0, amount 1, purpose 2, tenures 3, product 5, date 8)
CREATE TABLE microfin_shg_loan_requests (id TEXT, requested_amount TEXT, purpose TEXT, tenures TEXT, roi TEXT, sub_product_id TEXT, freq TEXT, noinstall TEXT, request_date TEXT,
 type TEXT, status INTEGER, institution TEXT, sync_status INTEGER DEFAULT 0);
-- read by position in getTableDetails (amount 1 .. org_id 12)
CREATE TABLE microfin_shg_requests (sync_status INTEGER DEFAULT 0, amount TEXT, freq TEXT, sub_product_id TEXT, group_id TEXT, request_date TEXT, proid INTEGER,
 institution TEXT, status INTEGER, org_type TEXT, type TEXT, customer_id TEXT, org_id TEXT);
CREATE TABLE microfin_loan_repay (loan_id INTEGER, id TEXT, Type TEXT, amount_paid NUMERIC, penalty NUMERIC, paid_date TEXT, sync_status INTEGER DEFAULT 0);
CREATE TABLE microfin_requests (request_id INTEGER PRIMARY KEY AUTOINCREMENT, shg_id TEXT, request_category TEXT, request_content TEXT, date TEXT, village TEXT, ward TEXT,
 colony TEXT, sync_status INTEGER DEFAULT 0);

-- insurance
CREATE TABLE microfin_insurance_member (member_id INTEGER, policy_id TEXT, payment_type TEXT, amount TEXT, months TEXT, status INTEGER);
CREATE TABLE microfin_insurance (member_id TEXT, policy_id TEXT, type TEXT, amount_paid TEXT, penalty TEXT, paid_date TEXT, coverage_amount INTEGER, due_amount INTEGER);
CREATE TABLE microfin_external_insurance (member_id TEXT, policy_Id TEXT, type TEXT, amount_paid TEXT, penalty TEXT, paid_date TEXT, coverage_amount INTEGER, due_amount INTEGER, institution TEXT);

-- classifieds
CREATE TABLE microfin_adverts (ad_id INTEGER PRIMARY KEY AUTOINCREMENT, ad_category TEXT, ad_title TEXT, ad_description TEXT, ad_price_type TEXT, ad_amount TEXT,
 advertiser_name TEXT, advertiser_mail TEXT, adveriser_mobile TEXT, advertiser_address TEXT, photo BLOB);
