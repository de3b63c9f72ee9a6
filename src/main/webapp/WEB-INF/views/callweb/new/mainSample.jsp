<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>${c_name} 택시 호출</title>
</head>
<body>
<h3>${c_name} 택시 호출</h3>
<p>센터 위치: 경도 ${c_xpos}, 위도 ${c_ypos} (지도 서버 ${mapServer}, 좌표 서비스 ${PoiSeq})</p>
<p>지금 호출할 수 있는 빈 차량: <span id="cnt">-</span>대</p>
<ul>
	<li><a href="${c_domain}/startpoint?p=${custPhone}">지도에서 출발지 선택</a></li>
	<li><a href="${c_domain}/search?p=${custPhone}">출발지 검색</a></li>
	<li><a href="${c_domain}/calls?p=${custPhone}">이전 출발지</a></li>
	<li><a href="${c_domain}/getCallList?p=${custPhone}">이용 내역</a></li>
</ul>
<p>센터 ${c_code} 전화 <a href="tel:${c_phone}">${c_phone}</a>
<c:if test="${c_apk != 'no'}"> · <a href="${c_apk}">앱 받기</a></c:if></p>
<script>
var req = new XMLHttpRequest();
req.open("GET", "${c_domain}/call/possibleStat");
req.onload = function () { document.getElementById("cnt").textContent = req.responseText; };
req.send();
</script>
</body>
</html>
