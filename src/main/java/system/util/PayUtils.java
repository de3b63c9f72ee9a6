/*
 * Sends easy-pay card requests as JSON POSTs to a single payment endpoint and turns the replies
 * into strings. Every public request method follows the same steps. It takes one clock reading for
 * both the yyyyMMddHHmmss timestamp and the transaction number, and hashes mid, an amount, the
 * auth key and the timestamp. It then posts a body whose pay_act selects the operation (CR
 * register, A approve, C delete or cancel) and reads the whole reply from the success or error
 * stream, with "error" on any exception. Register and approval replies go through JsonParse, which
 * gives "suc" plus "/&"-joined fields, "fai", or an empty string; delete and cancel return the raw
 * body.
 */
package system.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pos.web.autopay.vo.ApprovalPayVO;
import com.pos.web.autopay.vo.CancelPayVO;
import com.pos.web.autopay.vo.RegistPayVO;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

import org.json.simple.JSONObject;

public class PayUtils {
	
	/**
	 * Read once when the class loads, from the pay.baseUrl system property or the default; every
	 * request method posts to this one URL and tells operations apart only by pay_act in the body.
	 */
	public static final String PAY_BASE_URL_TEST = System.getProperty("pay.baseUrl", "https://dev-api.wonpay.co.kr/v1/s/payload"); //TEST결제

	/**
	 * Registers a card: param1 is the card number, param2 the expiry split on "/", param3 and
	 * param4 the two auth values, and param7 the terminal IP; the reply is parsed as answer kind
	 * 1.
	 */
	public String RegisterEasyPay(RegistPayVO param) {
	String sURL = PAY_BASE_URL_TEST; //TEST결제
	
	ReadOut read = new ReadOut();
	String data = "";
	
	// One clock reading feeds both the timestamp and transaction_no, so the two always describe
	// the same instant; two calls in the same millisecond get the same transaction_no.
	long v_currentTime = System.currentTimeMillis();
	java.util.Date v_date = new java.util.Date(v_currentTime);
	java.text.SimpleDateFormat v_sdf = new java.text.SimpleDateFormat("yyyyMMddHHmmss");
	String timeStamp = v_sdf.format(v_date);
	
	// The raw millisecond count becomes the transaction number, e.g. 1700000000000 becomes
	// "1700000000000".
	String tranNo = String.valueOf(v_currentTime);
	int amount = 0;
	String payMethod = "EASYPAY";
	String authKey = "YOUR_AUTH_KEY";
	
	//TEST온리
	String mid = "TEST000001";
	
	// This runs before the try block, so a null param2 throws out of the method; a value without
	// "/" only fails at expiry[1], inside the try, and ends as "error".
	String expiry [] = param.getParam2().split("/");
	
	//테스트 맞춤
	String hashSource = mid+"0"+authKey+timeStamp;
	
	String md5Hash = read.getMD5(hashSource);
		
	try {
		
		URL url = new URL(sURL);
		
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		if(conn!=null){
			conn.setConnectTimeout(10000);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("Authorization", authKey);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			
			JSONObject params = new JSONObject();
			params.put("transaction_no", tranNo);
			params.put("pay_method", payMethod);
			params.put("pay_act", "CR");
			params.put("mid", mid);
			params.put("pay_amount", amount);
			// The hash field is the Base64 of the digest string's UTF-8 bytes, not of raw digest
			// bytes.
			params.put("hash", Base64.getEncoder().encodeToString(md5Hash.getBytes("UTF-8")));
			params.put("time_stamp", timeStamp);
			params.put("terminal_ip", param.getParam7());
			params.put("card_no", param.getParam1());
			params.put("expire_year", expiry[0]);
			params.put("expire_month", expiry[1]);
			params.put("currency", "KRW");
			params.put("auth_value1", param.getParam3());
			params.put("auth_value2", param.getParam4());
			
			JSONObject testSub = new JSONObject();
			
			// Getting the output stream already opens the connection, so the body is sent here and
			// the later connect() call has no further effect.
			OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream(), "UTF-8"); 
			os.write(params.toString());
			os.close();
			
			conn.connect();
			
			// getResponseCode waits for the status line; only 200 reads the normal stream, and any
			// other status reads the error stream, which can be null and then fails in the reader
			// below, ending as "error".
			int responseStatusCode = conn.getResponseCode();
			InputStream inputStream;
			
			if (responseStatusCode == HttpURLConnection.HTTP_OK) {
                inputStream = conn.getInputStream();
            } else {
                inputStream = conn.getErrorStream();
            }
			
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			
			StringBuilder sb = new StringBuilder();
			
			String line = null;
			// readLine drops line breaks, so a multi-line reply is joined into one string; JSON
			// still parses the same way.
			while((line = bufferedReader.readLine())!=null){
				sb.append(line);
			}
			
			bufferedReader.close();
	
			data = sb.toString();
            System.out.println(data);
		}
	} catch (Exception e) {
		// "error" is not a JSON object, so JsonParse cannot read it and returns an empty string to
		// the caller.
		data = "error";
		e.printStackTrace();
	}
	return JsonParse(data, 1);
}
	
	
	/**
	 * Deletes a registered key: posts pay_act C with the given pay_key and easypay_type "8", and
	 * returns the raw reply body without JsonParse.
	 */
	public String DeleteEasyPay(String payKey) {
	String sURL = PAY_BASE_URL_TEST;
	
	ReadOut read = new ReadOut();
	String data = "";
	
	long v_currentTime = System.currentTimeMillis();
	java.util.Date v_date = new java.util.Date(v_currentTime);
	java.text.SimpleDateFormat v_sdf = new java.text.SimpleDateFormat("yyyyMMddHHmmss");
	String timeStamp = v_sdf.format(v_date);
	
	String tranNo = String.valueOf(v_currentTime);
	String authKey = "YOUR_AUTH_KEY";
	int amount = 0;
	
	//TEST온리
	String mid = "TEST000001";
	
	//테스트 맞춤
	String hashSource = mid+"0"+authKey+timeStamp;
	
	String md5Hash = read.getMD5(hashSource);
		
	try {
		
		URL url = new URL(sURL);
		
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		if(conn!=null){
			conn.setConnectTimeout(10000);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json");
			
			conn.setRequestProperty("Authorization", authKey);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			
			JSONObject params = new JSONObject();
			params.put("transaction_no", tranNo);
			params.put("pay_method", "EASYPAY");
			params.put("pay_act", "C");
			params.put("mid", mid);
			params.put("pay_amount", amount);
			params.put("hash", Base64.getEncoder().encodeToString(md5Hash.getBytes("UTF-8")));
			params.put("time_stamp", timeStamp);
			params.put("pay_key", payKey);
			params.put("easypay_type", "8");
			
			JSONObject testSub = new JSONObject();
			
			OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream(), "UTF-8"); 
			System.out.println(params.toString());
			os.write(params.toString());
			os.close();
			
			conn.connect();
			
			int responseStatusCode = conn.getResponseCode();
			InputStream inputStream;
			
			if (responseStatusCode == HttpURLConnection.HTTP_OK) {
                inputStream = conn.getInputStream();
            } else {
                inputStream = conn.getErrorStream();
            }
			
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			
			StringBuilder sb = new StringBuilder();
			
			String line = null;
			while((line = bufferedReader.readLine())!=null){
				sb.append(line);
			}
			
			bufferedReader.close();
	
			data = sb.toString();
            System.out.println(data);
		}
	} catch (Exception e) {
		data = "error";
		e.printStackTrace();
	}
	
	return data;
}
	
	
	/**
	 * Approves a charge against a stored key: param1 is pay_key, param2 the goods name, param3 the
	 * installment month and param4 the amount; the reply is parsed as answer kind 2.
	 */
	public String approvePayment(ApprovalPayVO param) {
	String sURL = PAY_BASE_URL_TEST;
	
	ReadOut read = new ReadOut();
	String data = "";
	
	long v_currentTime = System.currentTimeMillis();
	java.util.Date v_date = new java.util.Date(v_currentTime);
	java.text.SimpleDateFormat v_sdf = new java.text.SimpleDateFormat("yyyyMMddHHmmss");
	String timeStamp = v_sdf.format(v_date);
	
	String tranNo = String.valueOf(v_currentTime);
	String payMethod = "EASYPAY";
	String authKey = "YOUR_AUTH_KEY";
	
	//TEST온리
	String mid = "TEST000001";
	
	// The amount string goes into the hash as written and is also parsed as an int for pay_amount,
	// so it must hold plain digits such as "15000"; "15,000" fails at parseInt and ends as
	// "error".
	String hashSource = mid+param.getParam4()+authKey+timeStamp;
	
	String md5Hash = read.getMD5(hashSource);
	
	// Pads to two digits: "3" becomes "03" and "12" stays "12". This is outside the try block, so
	// a null param3 throws out of the method.
	String installmentMonth = param.getParam3();
	if (installmentMonth.length() < 2) {
		installmentMonth = "0"+installmentMonth;
	}
	
	try {
		
		URL url = new URL(sURL);
		
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		if(conn!=null){
			conn.setConnectTimeout(10000);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json");
			
			conn.setRequestProperty("Authorization", authKey);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			
			JSONObject params = new JSONObject();
			params.put("transaction_no", tranNo);
			params.put("pay_method", payMethod);
			params.put("pay_act", "A");
			params.put("mid", mid);
			params.put("pay_amount", Integer.parseInt(param.getParam4()));
			params.put("hash", Base64.getEncoder().encodeToString(md5Hash.getBytes("UTF-8")));
			params.put("time_stamp", timeStamp);
			params.put("pay_key", param.getParam1());
			params.put("goods_name", param.getParam2());
			params.put("currency", "KRW");
			params.put("installment_yn", "N");
			params.put("installment_month", installmentMonth);
			
			JSONObject testSub = new JSONObject();
			
			OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream(), "UTF-8"); 
			System.out.println(params.toString());
			os.write(params.toString());
			os.close();
			
			conn.connect();
			
			int responseStatusCode = conn.getResponseCode();
			InputStream inputStream;
			
			if (responseStatusCode == HttpURLConnection.HTTP_OK) {
                inputStream = conn.getInputStream();
            } else {
                inputStream = conn.getErrorStream();
            }
			
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			
			StringBuilder sb = new StringBuilder();
			
			String line = null;
			while((line = bufferedReader.readLine())!=null){
				sb.append(line);
			}
			
			bufferedReader.close();
	
			data = sb.toString();
            System.out.println(data);
		}
	} catch (Exception e) {
		data = "error";
		e.printStackTrace();
	}
	
	return JsonParse(data, 2);
}
	
	/**
	 * Cancels an approval identified by param1 (approval number) and param2 (approval date);
	 * returns the raw reply body without JsonParse.
	 */
	public String cancelPayment(CancelPayVO param) {
	String sURL = PAY_BASE_URL_TEST;
	
	ReadOut read = new ReadOut();
	String data = "";
	
	long v_currentTime = System.currentTimeMillis();
	java.util.Date v_date = new java.util.Date(v_currentTime);
	java.text.SimpleDateFormat v_sdf = new java.text.SimpleDateFormat("yyyyMMddHHmmss");
	String timeStamp = v_sdf.format(v_date);
	
	String tranNo = String.valueOf(v_currentTime);
	String authKey = "YOUR_AUTH_KEY";
	
	//TEST온리
	String mid = "TEST000001";
	
	//테스트 맞춤
	String hashSource = mid+"0"+authKey+timeStamp;
	
	String md5Hash = read.getMD5(hashSource);
		
	try {
		
		URL url = new URL(sURL);
		
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		if(conn!=null){
			conn.setConnectTimeout(10000);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json");
			
			conn.setRequestProperty("Authorization", authKey);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			
			JSONObject params = new JSONObject();
			params.put("transaction_no", tranNo);
			params.put("pay_method", "EASYPAY");
			params.put("pay_act", "C");
			params.put("mid", mid);
			params.put("pay_amount", "0");
			params.put("hash", Base64.getEncoder().encodeToString(md5Hash.getBytes("UTF-8")));
			params.put("time_stamp", timeStamp);
			params.put("approval_no", param.getParam1());
			params.put("approval_date", param.getParam2());
			
			JSONObject testSub = new JSONObject();
			
			OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream(), "UTF-8"); 
			System.out.println(params.toString());
			os.write(params.toString());
			os.close();
			
			conn.connect();
			
			int responseStatusCode = conn.getResponseCode();
			InputStream inputStream;
			
			if (responseStatusCode == HttpURLConnection.HTTP_OK) {
                inputStream = conn.getInputStream();
            } else {
                inputStream = conn.getErrorStream();
            }
			
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			
			StringBuilder sb = new StringBuilder();
			
			String line = null;
			while((line = bufferedReader.readLine())!=null){
				sb.append(line);
			}
			
			bufferedReader.close();
	
			data = sb.toString();
            System.out.println(data);
		}
	} catch (Exception e) {
		data = "error";
		e.printStackTrace();
	}
	
	return data;
}
	
	
	/**
	 * Performs the same approval request as approvePayment, but takes pay key, goods name,
	 * installment month and price as separate strings; the price must be plain digits for both the
	 * hash and parseInt.
	 */
	public String TestPasing(String payKey, String payName, String installmentMonth, String price, String userKey) {
	String sURL = PAY_BASE_URL_TEST;
	
	ReadOut read = new ReadOut();
	String data = "";
	
	long v_currentTime = System.currentTimeMillis();
	java.util.Date v_date = new java.util.Date(v_currentTime);
	java.text.SimpleDateFormat v_sdf = new java.text.SimpleDateFormat("yyyyMMddHHmmss");
	String timeStamp = v_sdf.format(v_date);
	
	String tranNo = String.valueOf(v_currentTime);
	String payMethod = "EASYPAY";
	String authKey = "YOUR_AUTH_KEY";
	
	//TEST온리
	String mid = "TEST000001";
	
	String hashSource = mid+price+authKey+timeStamp;
	
	String md5Hash = read.getMD5(hashSource);
	
	// Pads a one-digit month, so "6" becomes "06"; an empty string becomes "0".
	if (installmentMonth.length() < 2) {
		installmentMonth = "0"+installmentMonth;
	}
	
	try {
		
		URL url = new URL(sURL);
		
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		if(conn!=null){
			conn.setConnectTimeout(10000);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json");
			
			conn.setRequestProperty("Authorization", authKey);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			
			JSONObject params = new JSONObject();
			params.put("transaction_no", tranNo);
			params.put("pay_method", payMethod);
			params.put("pay_act", "A");
			params.put("mid", mid);
			params.put("pay_amount", Integer.parseInt(price));
			params.put("hash", Base64.getEncoder().encodeToString(md5Hash.getBytes("UTF-8")));
			params.put("time_stamp", timeStamp);
			params.put("pay_key", payKey);
			params.put("goods_name", payName);
			params.put("currency", "KRW");
			params.put("installment_yn", "N");
			params.put("installment_month", installmentMonth);
			
			JSONObject testSub = new JSONObject();
			
			OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream(), "UTF-8"); 
			System.out.println(params.toString());
			os.write(params.toString());
			os.close();
			
			conn.connect();
			
			int responseStatusCode = conn.getResponseCode();
			InputStream inputStream;
			
			if (responseStatusCode == HttpURLConnection.HTTP_OK) {
                inputStream = conn.getInputStream();
            } else {
                inputStream = conn.getErrorStream();
            }
			
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			
			StringBuilder sb = new StringBuilder();
			
			String line = null;
			while((line = bufferedReader.readLine())!=null){
				sb.append(line);
			}
			
			bufferedReader.close();
	
			data = sb.toString();
            System.out.println(data);
		}
	} catch (Exception e) {
		data = "error";
		e.printStackTrace();
	}
	
	return JsonParse(data, 2);
}
	
	/**
	 * Returns "" when the text cannot be read as an object with resultCode, and "fai" when
	 * resultCode is not "0000". On success it returns "suc" followed directly by the fields for
	 * answerKind 1, 2 or 3; any other kind gives bare "suc". For example, kind 2 gives
	 * "sucT1/&D1/&N1/&K1/&15000", so callers must drop the first three characters before splitting
	 * on "/&".
	 */
	public String JsonParse(String jsonString,int answerKind) {
		String check = "";
		
		System.out.println("원본 : "+jsonString);
		
		try {
			// A non-object reply, such as the "error" marker, either fails to parse or fails this
			// cast; both are caught below and leave check empty.
			JsonObject jsonObj = (JsonObject) new JsonParser().parse(jsonString);
			
			if (jsonObj.get("resultCode").getAsString().equals("0000")) {
				JsonObject result = jsonObj.get("data").getAsJsonObject();
				// "suc" is appended before the fields are read, so a success reply missing any
				// listed field throws while reading and the method returns bare "suc".
				check += "suc";
				
				switch (answerKind) {
				case 1:
					String transaction_no = result.get("transaction_no").getAsString(); //거래고유 번호
					String approval_datetime = result.get("approval_datetime").getAsString(); //카드 결제 일시
					String display_card_no = result.get("display_card_no").getAsString(); //가상카드 번호
					String pay_key = result.get("pay_key").getAsString(); //결제 요청 고유번호(승인요청 할때 사용)
					String issuer_code = result.get("issuer_code").getAsString(); //카드사(EUM)
					check += transaction_no+"/&"+approval_datetime+"/&"+display_card_no+"/&"+pay_key+"/&"+issuer_code;
					break;
				case 2:
					String transaction_no2 = result.get("transaction_no").getAsString(); //거래고유 번호
					String approval_datetime2 = result.get("approval_datetime").getAsString(); //승인 일시
					String approval_no2 = result.get("approval_no").getAsString(); //승인번호
					String pay_key2 = result.get("pay_key").getAsString(); //결제 요청 고유번호
					// The amount is read as an int and appended as digits, so a value such as
					// 15000 ends the string as "/&15000".
					int approval_amount2 = result.get("approval_amount").getAsInt(); //승인 금액
					check += transaction_no2+"/&"+approval_datetime2+"/&"+approval_no2+"/&"+pay_key2+"/&"+approval_amount2;
					break;
					
				case 3:
					String transaction_no3 = result.get("transaction_no").getAsString(); //거래고유 번호
					String approval_datetime3 = result.get("approval_datetime").getAsString(); //승인 일시
					check += transaction_no3+"/&"+approval_datetime3;
					break;
					
				default:
					break;
				}
				
			}else {
				check += "fai";
			}
			
			System.out.println(check);
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return check;
	}
}
