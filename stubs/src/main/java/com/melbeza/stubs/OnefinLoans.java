// Part of the stand-in for the company's sync server (not the real one): the approved loans and instalments it works out from what an onefin officer uploaded.
package com.melbeza.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Member loans come up once a meeting has disbursed them (microfin_loan_requests, sent at status 3), external loans once
 * a meeting has approved them (microfin_external_loan_requests, sent at status 2). Each member loan becomes an approved
 * loan, open (microfin_loan_approved, status 0, as the passbook and the disbursement sheet read it), and its instalments,
 * disbursed (microfin_loanemi, status1 1, as the repayment sheet lists them); each external loan its instalments, to be
 * disbursed (microfin_external_loanemi, status1 0) until a repayment of it has come up. The rows carry the phone's own
 * ids (members' dpk_id, groups' tpk_id, the loans' dpk_id and tpk_id) and an account number per loan. Instalments: as
 * many as the tenure, one repayment period apart from the disbursement (external loans: monthly from the day this server
 * first saw them), flat interest at the yearly rate over that term, principal and interest shared evenly (to the paisa)
 * with the rounding in the last one. Instalments the phone sent up as paid come back paid.
 * Customers' and groups' loans come up as requested (microfin_customer_loan_requests, microfin_shg_loan_requests) and
 * come back approved, open (microfin_loan_approved, Type customer or shg, status 0, by the customer's member_id or the
 * group's shg_id, as their transaction screens list them), customers' at their rate, groups' at the data file's, with
 * no loan_id: the product look-up follows it into microfin_loan_requests, which holds only members' requests. A
 * customer's loan also gets its instalments at its repayment frequency (microfin_customer_external_loanemi, status 0 to
 * be disbursed, 1 disbursed, 2 paid), monthly if that is not Weekly, Fortnightly or Daily.
 */
class OnefinLoans {
	static final DateTimeFormatter DUE = DateTimeFormatter.ofPattern("yyyy/MM/dd");

	/** externalRoi: the yearly rate of each external loan product, by product id. */
	static void add(JSONObject out, JSONObject externalRoi, Function<String, List<JSONObject>> rows) {
		Map<String, String> members = new HashMap<>(), groups = new HashMap<>();
		for (JSONObject m : rows.apply("microfin_members")) members.put(m.optString("wpk_id"), m.optString("dpk_id"));
		for (JSONObject g : rows.apply("microfin_shg")) groups.put(g.optString("shg_id"), g.optString("tpk_id"));
		JSONArray approved = new JSONArray(), emi = new JSONArray(), extEmi = new JSONArray();
		Map<String, JSONObject> paid = paid(rows.apply("microfin_loanemi")), extPaid = paid(rows.apply("microfin_external_loanemi"));
		int n = 0;
		for (JSONObject r : sorted(rows.apply("microfin_loan_requests"), "dpk_id")) {
			String member = members.get(r.optString("member_id")), acc = "" + (70000 + Integer.parseInt(r.getString("dpk_id")));
			if (member == null) continue;
			LocalDate from = OnefinReports.date(r.optString("disburse_date"));
			approved.put(new JSONObject().put("loan_id", r.getString("dpk_id")).put("id", member).put("Type", "member").put("member_id", member).put("accountno", acc)
					.put("amount", r.optString("requested_amount")).put("interest", r.optString("roi")).put("tenures", r.optString("tenures")).put("purpose", r.optString("purpose"))
					.put("app_date", from.toString()).put("disburse_date", from.format(OnefinReports.DMY)).put("status", "0"));
			n = schedule(emi, n, groups.getOrDefault(r.optString("shg_id"), ""), member, acc, r, OnefinReports.num(r, "roi"), r.optString("frequency"), from, paid, false);
		}
		n = 0;
		for (JSONObject r : sorted(rows.apply("microfin_external_loan_requests"), "tpk_id")) {
			String group = groups.get(r.optString("shg_id")), acc = "" + (80000 + Integer.parseInt(r.getString("tpk_id")));
			if (group == null) continue;
			n = schedule(extEmi, n, group, r.optString("member_id"), acc, r, new BigDecimal(externalRoi.optString(r.optString("product_id"), "0")), "3", seen(r), extPaid, true);
		}
		n = 0;
		JSONArray cusEmi = new JSONArray();
		Map<String, JSONObject> cusPaid = paid(rows.apply("microfin_customer_external_loanemi"));
		for (JSONObject r : sorted(rows.apply("microfin_customer_loan_requests"), "tpk_id")) {
			String acc = "" + (90000 + Integer.parseInt(r.getString("tpk_id"))), f = r.optString("repay_frequency");
			approved.put(open(r, r.optString("member_id"), "customer", acc, r.optString("roi")));
			n = schedule(cusEmi, n, "", r.optString("member_id"), acc, r.put("tenures", r.optString("noofinstallments")), OnefinReports.num(r, "roi"),
					f.equals("Weekly") ? "1" : f.equals("Fortnightly") ? "2" : f.equals("Daily") ? "5" : "3", seen(r), cusPaid, true);
		}
		for (int k = 0; k < cusEmi.length(); k++) {
			Object disbursed = cusEmi.getJSONObject(k).remove("status1");
			cusEmi.getJSONObject(k).put("status", cusEmi.getJSONObject(k).getString("status").equals("1") ? "2" : disbursed);
		}
		List<JSONObject> shg = rows.apply("microfin_shg_loan_requests");
		for (int k = 0; k < shg.size(); k++)
			approved.put(open(shg.get(k), shg.get(k).optString("id"), "shg", "" + (60001 + k), externalRoi.optString(shg.get(k).optString("product_id"), "0")));
		out.put("microfin_loan_approved", approved).put("microfin_loanemi", emi).put("microfin_external_loanemi", extEmi).put("microfin_customer_external_loanemi", cusEmi);
	}

	/** A customer's or group's loan request as an open approved loan of the id, approved on the day this server first saw it. */
	static JSONObject open(JSONObject r, String id, String type, String acc, String interest) {
		return new JSONObject().put("id", id).put("Type", type).put("accountno", acc).put("amount", r.optString("requested_amount")).put("interest", interest)
				.put("tenures", r.optString("noofinstallments")).put("app_date", seen(r).toString()).put("status", "0");
	}

	/** The day this server first saw the uploaded request, kept on it as app_date. */
	static LocalDate seen(JSONObject r) {
		if (!r.has("app_date")) r.put("app_date", LocalDate.now().toString());
		return LocalDate.parse(r.getString("app_date"));
	}

	/** Adds the loan's instalments, numbered on from n (member loans with the meeting they were paid in), and returns the last number. */
	static int schedule(JSONArray into, int n, String group, String member, String acc, JSONObject loan, BigDecimal roi, String freq, LocalDate from, Map<String, JSONObject> paid, boolean external) {
		int tenure = OnefinReports.num(loan, "tenures").intValue(), days = freq.equals("1") ? 7 : freq.equals("2") ? 14 : freq.equals("5") ? 1 : 0;
		BigDecimal amount = OnefinReports.num(loan, "requested_amount");
		// the term: tenure months, or tenure weeks, fortnights or days
		BigDecimal interest = amount.multiply(roi).multiply(BigDecimal.valueOf(tenure * Math.max(days, 1)))
				.divide(BigDecimal.valueOf(days == 0 ? 1200 : 36500), 2, RoundingMode.HALF_UP);
		List<JSONObject> rows = new ArrayList<>();
		boolean disbursed = !external;
		BigDecimal p = BigDecimal.ZERO, i = BigDecimal.ZERO;
		for (int k = 1; k <= tenure; k++) {
			BigDecimal pk = k < tenure ? amount.divide(BigDecimal.valueOf(tenure), 2, RoundingMode.HALF_UP) : amount.subtract(p);
			BigDecimal ik = k < tenure ? interest.divide(BigDecimal.valueOf(tenure), 2, RoundingMode.HALF_UP) : interest.subtract(i);
			p = p.add(pk);
			i = i.add(ik);
			LocalDate due = days == 0 ? from.plusMonths(k) : from.plusDays((long) days * k);
			JSONObject up = paid.get(acc + "/" + (n + k));
			disbursed |= up != null;
			JSONObject row = new JSONObject().put("id", "" + (n + k)).put("shg_id", group).put("member_id", member).put("account_no", acc).put("due_date", due.format(DUE))
					.put("due_amount", OnefinReports.s(pk.add(ik))).put("principal_amount", OnefinReports.s(pk)).put("interest_amount", OnefinReports.s(ik))
					.put("status", up != null ? "1" : "0").put("paid_date", up != null ? up.optString("paid_date") : "").put("paid_amount", up != null ? up.optString("paid_amount") : "0");
			if (!external) row.put("meeting_id", up != null ? up.optString("meeting_id") : "");
			rows.add(row);
		}
		for (JSONObject row : rows) into.put(row.put("status1", disbursed ? "1" : "0"));
		return n + tenure;
	}

	/** The instalments the phone sent up as paid, by account number and instalment id. */
	static Map<String, JSONObject> paid(List<JSONObject> rows) {
		Map<String, JSONObject> paid = new HashMap<>();
		for (JSONObject r : rows) paid.put(r.optString("account_no") + "/" + r.optString("tpk_id"), r);
		return paid;
	}

	/** The loans in the order the phone numbered them. */
	static List<JSONObject> sorted(List<JSONObject> rows, String id) {
		List<JSONObject> s = new ArrayList<>(rows);
		s.sort((a, b) -> Long.compare(Long.parseLong(a.optString(id)), Long.parseLong(b.optString(id))));
		return s;
	}
}
