<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>${c_name} 배차 대기</title>
</head>
<body>
<h3>${c_name} 배차 대기</h3>
<p id="msg">가까운 택시를 찾고 있습니다...</p>
<p>호출번호 ${allocids} / 센터 접수번호 <span id="spc">${spcCallId}</span></p>
<p><button type="button" id="cancel" onclick="cancel()">호출 취소</button></p>
<p><a href="${c_domain}/call?p=${custPhone}">처음으로</a> · 센터 ${c_code} <a href="tel:${c_phone}">${c_phone}</a>
	(센터 위치 ${c_xpos}, ${c_ypos}, 지도 서버 ${mapServer})</p>
<script>
var spcid = "${spcCallId}", timer;
function get(url, done) {
	var req = new XMLHttpRequest();
	req.open("GET", url);
	req.onload = function () { done(req.responseText); };
	req.send();
}
// /call/state: TP/allocid/spcid (1 배차 대기, 2 배차됨, 3 탑승, 9 끝남)
function poll() {
	get("${c_domain}/call/state?phone=${custPhone}&request=true", function (text) {
		var s = text.split("/");
		spcid = s[2] || "0";
		document.getElementById("spc").textContent = spcid;
		if (s[0] == "2" || s[0] == "3") {
			location.href = "${c_domain}/call/receptState?callid=" + spcid + "&p=${custPhone}" + ("${safeSms}" ? "&sfsms=${safeSms}" : "");
		} else if (s[0] != "1") {
			clearInterval(timer);
			document.getElementById("msg").textContent = "호출이 끝났습니다 (취소되었거나 배차되지 않았습니다).";
			document.getElementById("cancel").disabled = true;
		}
	});
}
// 센터가 아직 받지 않은 호출은 callid=0 으로 취소 요청
function cancel() {
	get("${c_domain}/call/cancel?callid=" + (spcid && spcid != "0" ? spcid : "0") + "&p=${custPhone}", function (text) {
		document.getElementById("msg").textContent = text == "suc" ? "호출을 취소했습니다." : "취소하지 못했습니다.";
		if (text == "suc") {
			clearInterval(timer);
			document.getElementById("cancel").disabled = true;
		}
	});
}
poll();
timer = setInterval(poll, 3000);
</script>
</body>
</html>
