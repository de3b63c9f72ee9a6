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
<p id="msg">
<c:choose>
	<c:when test="${custPhone == '0'}"><a href="${c_domain}/calls?p=0">전화번호를 입력하고 호출하기</a></c:when>
	<c:otherwise>호출 상태를 확인하는 중...</c:otherwise>
</c:choose>
</p>
<ul>
	<li><a href="${c_domain}/calls?p=${custPhone}">출발지 선택</a></li>
	<li><a href="${c_domain}/getCallList?p=${custPhone}">이용 내역</a></li>
	<li><a href="${c_domain}/introCall?p=${custPhone}">이용 안내</a></li>
	<li><a href="${c_domain}/terms?p=${custPhone}">이용약관</a></li>
</ul>
<p>센터 ${c_code}, 좌표 서비스 ${PoiSeq}</p>
<c:if test="${custPhone != '0'}">
<script>
// 진행 중인 호출이 있으면 그 화면으로 (TP/allocid/spcid: 1 배차 대기, 2 배차됨, 3 탑승, 9 없음)
var req = new XMLHttpRequest();
req.open("GET", "${c_domain}/call/state?phone=${custPhone}&request=true");
req.onload = function () {
	var s = req.responseText.split("/");
	if (s[0] == "1") location.href = "${c_domain}/call/dispatch?p=${custPhone}";
	else if (s[0] == "2" || s[0] == "3") location.href = "${c_domain}/call/receptState?callid=" + s[2] + "&p=${custPhone}";
	else location.href = "${c_domain}/calls?p=${custPhone}";
};
req.send();
</script>
</c:if>
</body>
</html>
