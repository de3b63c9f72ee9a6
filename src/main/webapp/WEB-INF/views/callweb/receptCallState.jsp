<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>${c_name} 배차 완료</title>
</head>
<body>
<h3>${c_name} 배차되었습니다</h3>
<table border="1">
	<tr><td rowspan="5"><img src="${c_domain}/file/img/driver?comp=${groupCodes}&id=${userNo}" alt="기사 사진" width="90"></td>
		<th>기사님</th><td><c:out value="${drvName}"/></td></tr>
	<tr><th>차량번호</th><td><c:out value="${drvNo}"/></td></tr>
	<tr><th>소속</th><td><c:out value="${groupid}"/></td></tr>
	<tr><th>연락처</th><td><a href="tel:${drvPhone}">${drvPhone}</a></td></tr>
	<tr><th>접수번호</th><td>${callids}</td></tr>
</table>
<p>상태: <b id="state">기사님이 오고 있습니다</b></p>
<p>출발지 위치: 경도 ${cs_xpos}, 위도 ${cs_ypos}</p>
<p>차량 위치: 경도 <span id="dx">${dr_xpos}</span>, 위도 <span id="dy">${dr_ypos}</span></p>
<p>남은 거리 <span id="dist">-</span> m, 약 <span id="time">-</span> 분 (경로 <span id="route"></span>)</p>
<p id="after"></p>
<p><button type="button" id="cancel" onclick="cancel()">호출 취소</button>
	<a href="${c_domain}/safetyArrive?callid=${callids}&p=${custPhone}">안심 지도</a> ·
	센터 ${c_code} <a href="tel:${c_phone}">${c_phone}</a> (센터 위치 ${c_xpos}, ${c_ypos}, 지도 서버 ${mapServer}, 고객 접수 ${spcAllocid})</p>
<p>
	<c:if test="${c_playstore != 'no'}"><a href="${c_playstore}">Google Play</a></c:if>
	<c:if test="${c_appstore != 'no'}"><a href="${c_appstore}">App Store</a></c:if>
</p>
<script>
var timer, review = "${c_domain}/review?p=${custPhone}&drvno=get&allocid=${callids}";
function get(url, done) {
	var req = new XMLHttpRequest();
	req.open("GET", url);
	req.onload = function () { done(req.responseText); };
	req.send();
}
// /call/receptStatus: [{call_state, call_process, xpos, ypos (기사 위치), routes "거리|시간|[x,y]&[x,y]..."}]
function poll() {
	get("${c_domain}/call/receptStatus?callid=${callids}", function (text) {
		var s = JSON.parse(text)[0];
		if (!s) return;
		var r = (s.routes || "").split("|");
		document.getElementById("dist").textContent = r[0] || "-";
		document.getElementById("time").textContent = r[1] ? Math.ceil(r[1] / 60) : "-";
		document.getElementById("route").textContent = r[2] || "";
		var state = { "2": "기사님이 오고 있습니다", "3": "탑승 중입니다", "4": "취소된 호출입니다", "5": "운행이 끝났습니다" }[s.call_state];
		document.getElementById("state").textContent = state || "배차 대기";
		document.getElementById("cancel").disabled = s.call_state != "2";
		if (s.call_state == "4" || s.call_state == "5") {
			clearInterval(timer);
			document.getElementById("after").innerHTML = s.call_state == "5" ? "<a href='" + review + "'>기사님 평가하기</a>" : "";
		}
	});
	// 차량 현재 위치: /call/getCurrent [{xpos, ypos}]
	get("${c_domain}/call/getCurrent?drvseq=${userNo}", function (text) {
		var c = JSON.parse(text)[0];
		if (!c) return;
		document.getElementById("dx").textContent = c.xpos;
		document.getElementById("dy").textContent = c.ypos;
	});
}
function cancel() {
	get("${c_domain}/call/cancel?callid=${callids}&p=${custPhone}", function (text) {
		if (text == "suc") poll();
		else alert("취소하지 못했습니다.");
	});
}
poll();
timer = setInterval(poll, 5000);
</script>
</body>
</html>
