/*
 * Holds one row's values in private fields, with getters and setters that only store and return
 * them, without validation or conversion. Most values are Strings, including amounts, dates and
 * rates, so callers parse them themselves. approved, pending, rstatus, status, shgId and pdctId
 * are ints, and imageNumber is a byte array. One class serves many different queries, so an
 * instance usually has only some fields set; the rest stay null or 0.
 */
package com.melbeza.onefin;

/**
 * Row bean that Databasehandler fills for the lists, adapters and reports.
 */
public class ItemDetails {

	/**
	 * Amounts are text; a caller summing them must parse them and handle empty or null values
	 * itself.
	 */
	private String amount;
	/**
	 * Int fields default to 0 when a query leaves them unset, which cannot be told apart from a
	 * stored 0.
	 */
	private int approved;
	private String category;
	private String cb;
	private String cl;
	private String colony;
	private String content;
	private String credit;
	private String date;
	private String debit;
	private String description;
	/**
	 * Despite its name this holds bytes, not a number. The setter keeps the array reference it is
	 * given, so later changes to that array show through.
	 */
	private byte[] imageNumber;
	private String loan;
	private String loanDis;
	/**
	 * loanId and loan_id are separate fields with separate accessors. Setting one leaves the other
	 * untouched, so a reader must use the one its query filled.
	 */
	private String loanId;
	private String loan_id;
	private String memberId;
	private String memberName;
	private String name;
	private String narration;
	private String ob;
	private String orderid;
	private String paid;
	private String particulars;
	private String penalty;
	private int pending;
	private String policyname;
	private String purpose;
	private String purpose_loan;
	private String purposes;
	private String roi;
	private int rstatus;
	private String savings;
	/**
	 * shgId is an int, while the other ids such as memberId and loanId are Strings.
	 */
	private int shgId;
	private String shgs_name;
	private String st;
	private int status;
	private String tenures;
	private String total;
	private String village;
	private String voucher_type;
	private String vouchernumber;
	private String ward;
	/**
	 * cin, pdctId and pdctName use lowercase accessor names (getcin, setpdctId, getpdctName)
	 * unlike the rest, and callers must use these exact spellings.
	 */
	private String cin;
	private int pdctId;
	private String pdctName;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public int getApproved() {
		return approved;
	}

	public void setApproved(int approved) {
		this.approved = approved;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCb() {
		return cb;
	}

	public void setCb(String cb) {
		this.cb = cb;
	}

	public String getCl() {
		return cl;
	}

	public void setCl(String cl) {
		this.cl = cl;
	}

	public String getColony() {
		return colony;
	}

	public void setColony(String colony) {
		this.colony = colony;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDebit() {
		return debit;
	}

	public void setDebit(String debit) {
		this.debit = debit;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the stored array itself, so a caller that changes it changes what this bean holds.
	 */
	public byte[] getImageNumber() {
		return imageNumber;
	}

	public void setImageNumber(byte[] imageNumber) {
		this.imageNumber = imageNumber;
	}

	public String getLoan() {
		return loan;
	}

	public void setLoan(String loan) {
		this.loan = loan;
	}

	public String getLoanDis() {
		return loanDis;
	}

	public void setLoanDis(String loanDis) {
		this.loanDis = loanDis;
	}

	public String getLoanId() {
		return loanId;
	}

	public void setLoanId(String loanId) {
		this.loanId = loanId;
	}

	public String getLoan_id() {
		return loan_id;
	}

	public void setLoan_id(String loan_id) {
		this.loan_id = loan_id;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public String getOb() {
		return ob;
	}

	public void setOb(String ob) {
		this.ob = ob;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getPaid() {
		return paid;
	}

	public void setPaid(String paid) {
		this.paid = paid;
	}

	public String getParticulars() {
		return particulars;
	}

	public void setParticulars(String particulars) {
		this.particulars = particulars;
	}

	public String getPenalty() {
		return penalty;
	}

	public void setPenalty(String penalty) {
		this.penalty = penalty;
	}

	public int getPending() {
		return pending;
	}

	public void setPending(int pending) {
		this.pending = pending;
	}

	public String getPolicyname() {
		return policyname;
	}

	public void setPolicyname(String policyname) {
		this.policyname = policyname;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public String getPurpose_loan() {
		return purpose_loan;
	}

	public void setPurpose_loan(String purpose_loan) {
		this.purpose_loan = purpose_loan;
	}

	public String getPurposes() {
		return purposes;
	}

	public void setPurposes(String purposes) {
		this.purposes = purposes;
	}

	public String getRoi() {
		return roi;
	}

	public void setRoi(String roi) {
		this.roi = roi;
	}

	public int getRstatus() {
		return rstatus;
	}

	public void setRstatus(int rstatus) {
		this.rstatus = rstatus;
	}

	public String getSavings() {
		return savings;
	}

	public void setSavings(String savings) {
		this.savings = savings;
	}

	public int getShgId() {
		return shgId;
	}

	public void setShgId(int shgId) {
		this.shgId = shgId;
	}

	public String getShgs_name() {
		return shgs_name;
	}

	public void setShgs_name(String shgs_name) {
		this.shgs_name = shgs_name;
	}

	public String getSt() {
		return st;
	}

	public void setSt(String st) {
		this.st = st;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTenures() {
		return tenures;
	}

	public void setTenures(String tenures) {
		this.tenures = tenures;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getVillage() {
		return village;
	}

	public void setVillage(String village) {
		this.village = village;
	}

	public String getVoucher_type() {
		return voucher_type;
	}

	public void setVoucher_type(String voucher_type) {
		this.voucher_type = voucher_type;
	}

	public String getVouchernumber() {
		return vouchernumber;
	}

	public void setVouchernumber(String vouchernumber) {
		this.vouchernumber = vouchernumber;
	}

	public String getWard() {
		return ward;
	}

	public void setWard(String ward) {
		this.ward = ward;
	}

	public String getcin() {
		return cin;
	}

	public void setcin(String cin) {
		this.cin = cin;
	}

	public int getpdctId() {
		return pdctId;
	}

	public void setpdctId(int pdctId) {
		this.pdctId = pdctId;
	}

	public String getpdctName() {
		return pdctName;
	}

	public void setpdctName(String pdctName) {
		this.pdctName = pdctName;
	}
}
