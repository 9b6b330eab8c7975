// Stand-in for the company's sync server (not the real one): keeps what the apps upload in memory and answers their downloads from it.
package com.melbeza.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * pacs: /pacs/pacs/Pacs/sms, /pacs/PLA_downsync.php, /~user/farmer_androidfileupload.php.
 * onefin: /sync/new_upsync.php, /~syncuser/Upward.php (device registration), /sync/down_sync.php
 * (and test_downsync.php), /sync/device_mpin_generation.php, /sync/token_verify.php (refuses every
 * token) and the ID-card images under /demo/file_uploads/mf_client_test/customers/id_cards/large/.
 * Back-office rows come from masterdata.json.
 */
public class SyncServer {
	static final String ID_CARDS = "/demo/file_uploads/mf_client_test/customers/id_cards/large/";
	private HttpServer http;
	private JSONObject master;
	// "pacs:<agent mobile>" or "onefin:<officer mobile>" -> table -> rows as uploaded, with the ids given here
	private final Map<String, Map<String, List<JSONObject>>> store = new HashMap<>();
	// "<agent mobile>/<farmer mobile>" -> image sent by pacs Farmer_KYC (not part of the down-sync)
	private final Map<String, byte[]> images = new HashMap<>();
	private int nextCin = 100001, nextWpk = 5001;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		new SyncServer().start(port);
		System.out.println("sync stand-in on http://127.0.0.1:" + port);
	}

	public void start(int port) throws IOException {
		try (InputStream in = SyncServer.class.getResourceAsStream("/masterdata.json")) {
			master = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IOException(e);
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		byte[] out = null;
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = params(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
			p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), StandardCharsets.ISO_8859_1));
			JSONObject answer = null;
			if (path.equals("/pacs/pacs/Pacs/sms")) answer = pacsUp(p.get("mobile"), new JSONObject(p.get("pacs")).getJSONArray("pacs"));
			else if (path.equals("/pacs/PLA_downsync.php")) answer = pacsDown(p.get("mobile_no"));
			else if (path.equals("/~user/farmer_androidfileupload.php")) {
				images.put(p.get("mobile") + "/" + p.get("cin"), Base64.getMimeDecoder().decode(p.get("image")));
				answer = new JSONObject().put("stored", new JSONObject().put("farmer_image", p.get("cin")));
			} else if (path.equals("/sync/new_upsync.php") || path.equals("/~syncuser/Upward.php")) answer = onefinUp(new JSONObject(p.get("microfin")).getJSONArray("microfin"));
			else if (path.equals("/sync/down_sync.php") || path.equals("/sync/test_downsync.php")) answer = onefinDown(p.get("mobile_no"));
			else if (path.equals("/sync/device_mpin_generation.php")) {
				JSONObject row = new JSONObject().put("mobileno", p.get("field_agent_mobile_no")).put("mpin", p.get("new_mpin"));
				put(table("onefin:" + p.get("field_agent_mobile_no"), "microfin_mpin"), row, "mobileno");
				answer = new JSONObject().put("microfin_devicereg", new JSONArray().put(row));
			} else if (path.equals("/sync/token_verify.php")) answer = new JSONObject().put("microfin_verify", new JSONArray()).put("error", "Invalid token");
			else if (path.startsWith(ID_CARDS)) out = idCard(path.substring(ID_CARDS.length()));
			if (answer != null) out = answer.toString().getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			if (out != null) os.write(out);
		}
	}

	/** UpSync's {"pacs":[{"pacs_devicereg":[..]},{"farmer_profile":[..]},{"purchase":[..]}]}: new farmers (CIN 0) get a CIN. */
	private JSONObject pacsUp(String mob, JSONArray parts) {
		String agent = "pacs:" + mob;
		Map<String, String> newCin = new HashMap<>(); // village_id -> CIN of a farmer new in this upload
		JSONObject stored = new JSONObject();
		for (int i = 0; i < parts.length(); i++) {
			String key = parts.getJSONObject(i).keys().next();
			JSONArray rows = parts.getJSONObject(i).getJSONArray(key);
			int n = 0;
			for (int j = 0; j < rows.length(); j++) {
				JSONObject r = rows.getJSONObject(j);
				if (r.length() == 0) continue;
				n++;
				if (key.equals("farmer_profile")) {
					List<JSONObject> farmers = table(agent, key);
					if (r.optString("farmer_cin").equals("0")) {
						JSONObject old = find(farmers, "farmer_name", r.optString("farmer_name"), "farmer_mobileno", r.optString("farmer_mobileno"));
						r.put("farmer_cin", old != null ? old.getString("farmer_cin") : "" + nextCin++);
						if (!newCin.containsKey(r.optString("village_id"))) newCin.put(r.optString("village_id"), r.getString("farmer_cin"));
					}
					put(farmers, r, "farmer_cin");
				} else if (key.equals("purchase")) {
					if (r.optString("cin").equals("0") && newCin.containsKey(r.optString("village_id"))) r.put("cin", newCin.get(r.optString("village_id")));
					put(table(agent, key), r, "cin", "landid");
				} else put(table(agent, key), r, "mobileno");
			}
			stored.put(key, n);
		}
		return new JSONObject().put("stored", stored);
	}

	/** Villages, crops and varieties from the data file; the agent's farmers (no images) and farms from the store. */
	private JSONObject pacsDown(String mob) {
		JSONObject out = new JSONObject(master.getJSONObject("pacs").toString());
		JSONArray farmers = new JSONArray(), farms = new JSONArray();
		for (JSONObject f : table("pacs:" + mob, "farmer_profile"))
			farmers.put(copy(f, "farmer_cin", "farmer_name", "farmer_mobileno", "village_id", "gender", "date_of_birth"));
		Map<String, Integer> slots = new HashMap<>();
		for (JSONObject pu : table("pacs:" + mob, "purchase")) {
			int slot = slots.merge(pu.optString("cin"), 1, Integer::sum);
			farms.put(copy(pu, "crop_id", "variety_id", "grade", "rate", "serial_no", "village_id").put("farmer_cin", pu.optString("cin")).put("farm_no", "" + slot)
					.put("farm_land_id", pu.optString("landid")).put("farm_regno", pu.optString("landid")).put("noofbags", pu.optString("bags")).put("expect_product", pu.optString("expect_production")));
		}
		return out.put("pacs_farmer", farmers).put("pacs_farm", farms);
	}

	/** The image Farmer_KYC uploaded for a farmer's mobile number, or null. */
	public synchronized byte[] farmerImage(String agentMobile, String farmerMobile) {
		return images.get(agentMobile + "/" + farmerMobile);
	}

	/** The rows kept for "pacs:<agent mobile>" or "onefin:<officer mobile>" in a table, as uploaded (onefin's new MPINs in microfin_mpin). */
	public synchronized List<JSONObject> rows(String owner, String name) {
		return new ArrayList<>(table(owner, name));
	}

	/** UpSync's and devicesync's {"microfin":[{"<table>":[rows]},..]}, kept under the mobile of microfin_tab_details; new members get server ids. */
	private JSONObject onefinUp(JSONArray parts) {
		String officer = null;
		JSONObject stored = new JSONObject();
		for (int i = 0; i < parts.length(); i++) {
			String key = parts.getJSONObject(i).keys().next();
			JSONArray rows = parts.getJSONObject(i).getJSONArray(key);
			if (officer == null) officer = "onefin:" + (rows.length() > 0 ? rows.getJSONObject(0).optString("mobileno") : "");
			List<JSONObject> t = table(officer, key);
			if (key.equals("microfin_tab_details")) t.clear();
			for (int j = 0; j < rows.length(); j++) {
				JSONObject r = rows.getJSONObject(j);
				if (key.equals("microfin_members")) {
					JSONObject old = find(t, "dpk_id", r.optString("dpk_id"));
					String cin = old != null ? old.getString("customer_cin") : "" + nextCin++;
					r.put("customer_cin", cin).put("wpk_id", old != null ? old.getString("wpk_id") : "" + nextWpk++).put("id_card", cin + ".jpg");
				}
				put(t, r, r.has("dpk_id") ? "dpk_id" : r.has("tpk_id") ? "tpk_id" : "");
			}
			stored.put(key, rows.length());
		}
		return new JSONObject().put("stored", stored);
	}

	/** The data file's back-office tables, the officer's groups marked registered with their ledgers (the data file's heads for each), members' server ids, the dashboard figures, the group reports and the loans' approvals and instalments. */
	private JSONObject onefinDown(String mob) {
		String officer = "onefin:" + mob;
		JSONObject out = new JSONObject(master.getJSONObject("onefin").toString());
		JSONArray groups = out.getJSONArray("microfin_shg_list");
		for (int i = 0; i < groups.length(); i++)
			groups.getJSONObject(i).put("status", find(table(officer, "microfin_shg"), "shg_id", groups.getJSONObject(i).getString("wpk_id")) != null ? "1" : "0");
		JSONArray heads = out.getJSONArray("microfin_ledgers"), ledgers = new JSONArray();
		for (int i = 0; i < groups.length(); i++)
			for (int j = 0; j < heads.length(); j++)
				ledgers.put(copy(heads.getJSONObject(j), "ledger_name", "ledger_type").put("wpk_ledger_id", "" + (ledgers.length() + 1)).put("group_id", groups.getJSONObject(i).getString("wpk_id")));
		out.put("microfin_ledgers", ledgers);
		JSONArray members = new JSONArray();
		for (JSONObject m : table(officer, "microfin_members"))
			members.put(copy(m, "dpk_id", "customer_cin", "id_card", "wpk_id", "member_name").put("group_id", m.optString("shg_id")));
		out.put("microfin_members", members);
		List<JSONObject> meetings = table(officer, "microfin_member_meeting");
		for (String info : new String[] {"microfin_mfi_info", "microfin_branch_info", "microfin_cluster_info", "microfin_federation_info"}) {
			JSONArray rows = out.getJSONArray(info);
			for (int i = 0; i < rows.length(); i++)
				rows.getJSONObject(i).put("total_groups", "" + table(officer, "microfin_shg").size()).put("total_members", "" + members.length())
						.put("member_savings", sum(meetings, "compulsory_savings", "voluntary_savings")).put("loans", sum(table(officer, "microfin_loan_requests"), "requested_amount"))
						.put("subscription", sum(meetings, "compulsory_subscription", "voluntary_subscription"));
		}
		OnefinReports.add(out, groups, mob, name -> table(officer, name));
		OnefinLoans.add(out, master.getJSONObject("onefin_external_roi"), name -> table(officer, name));
		return out;
	}

	/** The ID card of the member it was issued to: the photo (or ID proof) the app uploaded. */
	private byte[] idCard(String name) {
		for (Map<String, List<JSONObject>> tables : store.values())
			for (JSONObject m : tables.getOrDefault("microfin_members", new ArrayList<>()))
				if (m.optString("id_card").equals(name)) {
					byte[] b = hex(m.optString("photo"));
					return b != null ? b : hex(m.optString("id_proof_path"));
				}
		return null;
	}

	private List<JSONObject> table(String owner, String name) {
		return store.computeIfAbsent(owner, k -> new HashMap<>()).computeIfAbsent(name, k -> new ArrayList<>());
	}

	/** Adds the row, replacing a row with the same values in the given key columns (none: always adds). */
	private static void put(List<JSONObject> rows, JSONObject row, String... keys) {
		if (keys.length > 0 && !keys[0].isEmpty()) {
			String[] kv = new String[keys.length * 2];
			for (int i = 0; i < keys.length; i++) { kv[2 * i] = keys[i]; kv[2 * i + 1] = row.optString(keys[i]); }
			rows.remove(find(rows, kv));
		}
		rows.add(row);
	}

	private static JSONObject find(List<JSONObject> rows, String... kv) {
		for (JSONObject r : rows) {
			boolean match = true;
			for (int i = 0; i < kv.length; i += 2) match &= r.optString(kv[i]).equals(kv[i + 1]);
			if (match) return r;
		}
		return null;
	}

	private static JSONObject copy(JSONObject from, String... keys) {
		JSONObject to = new JSONObject();
		for (String k : keys) to.put(k, from.optString(k));
		return to;
	}

	private static String sum(List<JSONObject> rows, String... keys) {
		BigDecimal s = BigDecimal.ZERO;
		for (JSONObject r : rows)
			for (String k : keys)
				try { s = s.add(new BigDecimal(r.optString(k))); } catch (NumberFormatException e) { }
		return s.stripTrailingZeros().toPlainString();
	}

	/** SQLite quote() text of a blob, X'89504E..', as bytes; null for NULL. */
	private static byte[] hex(String q) {
		if (!q.startsWith("X'")) return null;
		byte[] b = new byte[(q.length() - 3) / 2];
		for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(q.substring(2 + 2 * i, 4 + 2 * i), 16);
		return b;
	}

	private static Map<String, String> params(String raw, Charset cs) {
		Map<String, String> p = new HashMap<>();
		if (raw != null)
			for (String pair : raw.split("&"))
				if (pair.contains("=")) p.put(URLDecoder.decode(pair.substring(0, pair.indexOf('=')), cs), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), cs));
		return p;
	}
}
