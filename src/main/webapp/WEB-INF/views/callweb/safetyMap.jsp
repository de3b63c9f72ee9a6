<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>${c_name} 안심 귀가</title>
</head>
<body>
<h3>${c_name} 안심 귀가 (${custPhone})</h3>
<table border="1">
	<tr><th>차량번호</th><td><c:out value="${drvNo}"/></td></tr>
	<tr><th>기사님</th><td><c:out value="${drvName}"/> (<c:out value="${groupid}"/>)</td></tr>
	<tr><th>연락처</th><td><a href="tel:${drvPhone}">${drvPhone}</a></td></tr>
	<tr><th>접수번호</th><td>${callids}</td></tr>
</table>
<p>출발지 위치: 경도 ${cs_xpos}, 위도 ${cs_ypos}</p>
<p>차량 위치: 경도 <span id="dx">${dr_xpos}</span>, 위도 <span id="dy">${dr_ypos}</span> (<span id="at">처음 위치</span>)</p>
<p>센터 ${c_code} <a href="tel:${c_phone}">${c_phone}</a> (센터 위치 ${c_xpos}, ${c_ypos}, 지도 서버 ${mapServer}, 그룹 ${groupCodes}, 기사 ${userNo}, 고객 접수 ${spcAllocid})</p>
<p>
	<c:if test="${c_playstore != 'no'}"><a href="${c_playstore}">Google Play</a></c:if>
	<c:if test="${c_appstore != 'no'}"><a href="${c_appstore}">App Store</a></c:if>
</p>
<script>
// 차량 현재 위치: /call/getCurrent [{xpos, ypos}]
function poll() {
	var req = new XMLHttpRequest();
	req.open("GET", "${c_domain}/call/getCurrent?drvseq=${userNo}");
	req.onload = function () {
		var c = JSON.parse(req.responseText)[0];
		if (!c) return;
		document.getElementById("dx").textContent = c.xpos;
		document.getElementById("dy").textContent = c.ypos;
		document.getElementById("at").textContent = new Date().toLocaleTimeString() + " 기준";
	};
	req.send();
}
poll();
setInterval(poll, 10000);
</script>
</body>
</html>
