// Part of the stand-in for the company's sync server (not the real one): the group reports it works out from what an onefin officer uploaded.
package com.melbeza.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The vouchers of each listed group that has any (members' savings and subscriptions of the meetings, the
 * group's receipts and payments under their ledgers' names, disbursed loans and their repayments) become the report tables of the
 * down-sync: receipts, payments, bank and cash books, bank transactions, trial balance, balance sheet, profit
 * and loss, loan outstanding, DCB (flat yearly interest over the tenure in months) and portfolio at risk (days
 * since the last repayment or the disbursement). Report purchases are not touched.
 */
class OnefinReports {
	static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	static final String[] TABLES = {"microfin_report_receipt", "microfin_report_payment", "microfin_bankbook", "microfin_cashbook_report", "microfin_transaction",
			"microfin_trial_balance", "microfin_balance_sheet", "microfin_profit_loss", "microfin_loan_outstanding", "microfin_dcb", "microfin_portfolio"};

	/** One money movement of a group: in (receipt) or out (payment), in cash or through the bank. */
	static class V {
		String date, part, member, product, chq, chqDate;
		BigDecimal amt, interest = BigDecimal.ZERO;
		boolean in, loan, cash;

		void chq(JSONObject r) {
			chq = r.optString("mode_number");
			chqDate = r.optString("mode_date");
		}
	}

	static void add(JSONObject out, JSONArray groups, String officer, Function<String, List<JSONObject>> rows) {
		Map<String, JSONArray> t = new LinkedHashMap<>();
		for (String name : TABLES) t.put(name, new JSONArray());
		Map<String, String> names = new HashMap<>();
		for (JSONObject m : rows.apply("microfin_members")) names.put(m.optString("wpk_id"), m.optString("member_name"));
		int n = 0;
		for (int g = 0; g < groups.length(); g++) {
			String id = groups.getJSONObject(g).getString("id"), wpk = groups.getJSONObject(g).getString("wpk_id");
			List<V> vs = new ArrayList<>();
			for (JSONObject r : rows.apply("microfin_member_meeting"))
				if (r.optString("group_id").equals(wpk)) {
					v(vs, r.optString("meeting_date"), "Savings", names.get(r.optString("member_id")), num(r, "compulsory_savings").add(num(r, "voluntary_savings")), true, false, true);
					v(vs, r.optString("meeting_date"), "Subscription", names.get(r.optString("member_id")), num(r, "compulsory_subscription").add(num(r, "voluntary_subscription")), true, false, true);
				}
			for (JSONObject r : rows.apply("microfin_receipts"))
				if (r.optString("group_id").equals(wpk))
					v(vs, r.optString("received_date"), ledger(out, r.optString("received_from")), "", num(r, "amount"), true, false, r.optString("received_by").equals("1")).chq(r);
			for (JSONObject r : rows.apply("microfin_payment"))
				if (r.optString("group_id").equals(wpk))
					v(vs, r.optString("payment_date"), ledger(out, r.optString("payment_to")), "", num(r, "amount"), false, false, r.optString("payment_by").equals("1")).chq(r);
			for (JSONObject r : rows.apply("microfin_loan_requests"))
				if (r.optString("shg_id").equals(wpk)) {
					V l = v(vs, r.optString("disburse_date"), "Loan Disbursement", names.get(r.optString("member_id")), num(r, "requested_amount"), false, true, true);
					l.product = r.optString("sub_product_id");
					l.interest = l.amt.multiply(num(r, "roi")).multiply(num(r, "tenures")).divide(BigDecimal.valueOf(1200), 2, RoundingMode.HALF_UP);
				}
			for (JSONObject r : rows.apply("microfin_loanemi"))
				if (wpk.equals(group(rows, r.optString("member_id"))))
					v(vs, r.optString("paid_date"), "Loan Repayment", names.get(r.optString("member_id")), num(r, "paid_amount"), true, true, true);

			if (vs.isEmpty()) continue;
			BigDecimal cash = BigDecimal.ZERO, bank = BigDecimal.ZERO, lent = BigDecimal.ZERO, sav = BigDecimal.ZERO, sub = BigDecimal.ZERO, inc = BigDecimal.ZERO, exp = BigDecimal.ZERO;
			Map<String, BigDecimal> repaid = new HashMap<>();
			for (V v : vs) {
				n++;
				BigDecimal signed = v.in ? v.amt : v.amt.negate();
				t.get(v.in ? "microfin_report_receipt" : "microfin_report_payment").put(new JSONObject().put("id", n).put("wpk_group_id", wpk).put("date", v.date).put("particulars", v.part)
						.put("member_name", v.member).put("voucher_no", "" + n).put("savings", s(v.loan ? BigDecimal.ZERO : v.amt)).put("loan", s(v.loan ? v.amt : BigDecimal.ZERO)));
				if (!v.cash) {
					t.get("microfin_bankbook").put(new JSONObject().put("id", n).put("wpk_group_id", wpk).put("date", v.date).put("particulars", v.part).put("member_name", v.member)
							.put("voucher_no", "" + n).put("savings", s(v.in ? v.amt : BigDecimal.ZERO)).put("loan", s(v.in ? BigDecimal.ZERO : v.amt)));
					t.get("microfin_transaction").put(new JSONObject().put("ledger_id", 2).put("opening_balance", 0).put("debit_amount", s(v.in ? v.amt : BigDecimal.ZERO))
							.put("credit_amount", s(v.in ? BigDecimal.ZERO : v.amt)).put("status", 1).put("transaction_date", date(v.date).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")))
							.put("cheque_no", v.chq).put("cheque_date", v.chqDate));
				}
				t.get("microfin_cashbook_report").put(new JSONObject().put("id", id).put("date", v.date).put("voucher_no", "" + n).put("voucher_type", v.in ? "Receipt" : "Payment")
						.put("debit", s(v.in ? v.amt : BigDecimal.ZERO)).put("credit", s(v.in ? BigDecimal.ZERO : v.amt)).put("cash", s(v.cash ? signed : BigDecimal.ZERO))
						.put("bank", s(v.cash ? BigDecimal.ZERO : signed)).put("particulars", v.part).put("narration", v.member));
				if (v.cash) cash = cash.add(signed); else bank = bank.add(signed);
				if (v.loan) lent = lent.subtract(signed);
				if (v.loan && v.in) repaid.merge(v.member, v.amt, BigDecimal::add);
				if (v.part.equals("Savings")) sav = sav.add(v.amt);
				else if (v.part.equals("Subscription")) sub = sub.add(v.amt);
				else if (!v.loan && v.in) inc = inc.add(v.amt);
				else if (!v.loan) exp = exp.add(v.amt);
			}
			Object[][] heads = {{"Asset", 1, "Cash", cash, "Bank", bank, "Loans to Members", lent}, {"Liability", 2, "Savings", sav, "Subscription", sub},
					{"Income", 3, "Receipts", inc}, {"Expense", 4, "Payments", exp}, {"Liability", 2, "Surplus", inc.subtract(exp)}};
			for (int h = 0; h < heads.length; h++)
				for (int i = h == 4 ? 1 : 0; 2 * i < heads[h].length; i++) {
					String head = (String) heads[h][0];
					boolean debit = head.equals("Asset") || head.equals("Expense");
					String part = i == 0 ? head : (String) heads[h][2 * i];
					BigDecimal v = i == 0 ? BigDecimal.ZERO : (BigDecimal) heads[h][2 * i + 1];
					JSONObject row = new JSONObject().put("id", wpk).put("order_id", h * 10 + i).put("particulars", part).put("credit", s(debit ? BigDecimal.ZERO : v))
							.put("debit", s(debit ? v : BigDecimal.ZERO)).put("opening_balance", "0").put("closing_balance", s(v)).put("Type", "shg").put("group_type", heads[h][1])
							.put("cl", "1").put("group_name", head).put("amount", s(v));
					if (h < 4) t.get("microfin_trial_balance").put(row);
					t.get(h == 2 || h == 3 ? "microfin_profit_loss" : "microfin_balance_sheet").put(row);
				}

			Map<String, BigDecimal[]> products = new LinkedHashMap<>();
			BigDecimal due = BigDecimal.ZERO, interest = BigDecimal.ZERO, outstanding = BigDecimal.ZERO;
			BigDecimal[] buckets = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
			for (V v : vs)
				if (v.loan && !v.in) {
					BigDecimal back = repaid.getOrDefault(v.member, BigDecimal.ZERO).min(v.amt), left = v.amt.subtract(back);
					repaid.merge(v.member, back.negate(), BigDecimal::add);
					BigDecimal[] p = products.computeIfAbsent(v.product, k -> new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO});
					p[0] = p[0].add(v.amt);
					p[1] = p[1].add(left);
					due = due.add(v.amt);
					interest = interest.add(v.interest);
					outstanding = outstanding.add(left);
					int late = (int) Math.min(5, ChronoUnit.DAYS.between(last(vs, v.member, v.date), LocalDate.now()) / 30);
					buckets[late] = buckets[late].add(left);
				}
			for (Map.Entry<String, BigDecimal[]> p : products.entrySet())
				t.get("microfin_loan_outstanding").put(new JSONObject().put("id", id).put("type", "shg").put("sub_product_id", p.getKey()).put("disbursement", s(p.getValue()[0]))
						.put("outstanding", s(p.getValue()[1])).put("outstanding_percentage", outstanding.signum() == 0 ? "0" : s(p.getValue()[1].multiply(BigDecimal.valueOf(100)).divide(outstanding, 2, RoundingMode.HALF_UP))));
			if (!products.isEmpty()) {
				String[][] dcb = {{"outstanding", s(due), s(interest)}, {"collection", s(due.subtract(outstanding)), "0"}, {"balance", s(outstanding), s(interest)}};
				for (String[] d : dcb)
					t.get("microfin_dcb").put(new JSONObject().put("Id", id).put("type", "shg").put("report_Type", d[0]).put("Off_Name", officer).put("Principal", d[1]).put("interest", d[2]));
				JSONObject par = new JSONObject().put("shg_id", id).put("year_val", LocalDate.now().getYear());
				String[] cols = {"current_amt", "late_30", "late_60", "late_90", "late_120", "late_150"};
				for (int i = 0; i < cols.length; i++) par.put(cols[i], s(buckets[i]));
				t.get("microfin_portfolio").put(par);
			}
		}
		for (Map.Entry<String, JSONArray> e : t.entrySet()) out.put(e.getKey(), e.getValue());
	}

	static V v(List<V> vs, String date, String part, String member, BigDecimal amt, boolean in, boolean loan, boolean cash) {
		V v = new V();
		v.date = date(date).format(DMY);
		v.part = part;
		v.member = member == null ? "" : member;
		v.amt = amt;
		v.in = in;
		v.loan = loan;
		v.cash = cash;
		if (amt.signum() != 0) vs.add(v);
		return v;
	}

	/** The name of the ledger of that id (a receipt's or payment's payee) among the down-sync's ledgers; the id when there is none. */
	static String ledger(JSONObject out, String id) {
		JSONArray l = out.getJSONArray("microfin_ledgers");
		for (int i = 0; i < l.length(); i++)
			if (l.getJSONObject(i).getString("wpk_ledger_id").equals(id)) return l.getJSONObject(i).getString("ledger_name");
		return id;
	}

	/** The group (wpk) of a member (wpk) among the uploaded members. */
	static String group(Function<String, List<JSONObject>> rows, String member) {
		for (JSONObject m : rows.apply("microfin_members"))
			if (m.optString("wpk_id").equals(member)) return m.optString("shg_id");
		return null;
	}

	/** The member's latest repayment date, or the disbursement date when none came after it. */
	static LocalDate last(List<V> vs, String member, String disbursed) {
		LocalDate last = date(disbursed);
		for (V v : vs)
			if (v.loan && v.in && v.member.equals(member) && date(v.date).isAfter(last)) last = date(v.date);
		return last;
	}

	/** The app's dates: d/M/yyyy, yyyy-M-d or seconds since 1970 (receipts); today when there is none. */
	static LocalDate date(String d) {
		d = d.trim().split(" ")[0];
		if (d.matches("\\d{9,}")) return Instant.ofEpochSecond(Long.parseLong(d)).atZone(ZoneId.systemDefault()).toLocalDate();
		if (d.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) return LocalDate.parse(d, DateTimeFormatter.ofPattern("yyyy-M-d"));
		if (d.matches("\\d{1,2}[/-]\\d{1,2}[/-]\\d{4}")) return LocalDate.parse(d.replace('-', '/'), DateTimeFormatter.ofPattern("d/M/yyyy"));
		return LocalDate.now();
	}

	static BigDecimal num(JSONObject r, String key) {
		try {
			return new BigDecimal(r.optString(key).trim());
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	static String s(BigDecimal b) {
		return b.stripTrailingZeros().toPlainString();
	}
}
