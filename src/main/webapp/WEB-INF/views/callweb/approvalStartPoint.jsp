<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>${c_name} 호출 확인</title>
</head>
<body>
<h3>${c_name} 호출 확인</h3>
<c:set var="hasEnd" value="${ePointUse == 'true' && not empty eXpos && eXpos != '0'}"/>
<form id="f" method="post" action="${c_domain}/call/recept">
	<input type="hidden" name="code" value="${c_code}">
	<input type="hidden" name="x0" value="<c:out value='${xPos}'/>">
	<input type="hidden" name="y0" value="<c:out value='${yPos}'/>">
	<input type="hidden" name="poi0" value="<c:out value='${poi0}'/>">
	<input type="hidden" name="x1" value="<c:out value='${hasEnd ? eXpos : "0"}'/>">
	<input type="hidden" name="y1" value="<c:out value='${hasEnd ? eYpos : "0"}'/>">
	<input type="hidden" name="poi1" value="<c:out value='${hasEnd && ePoi0 != "no" ? ePoi0 : ""}'/>">
	<input type="hidden" name="ePoi0" value="<c:out value='${hasEnd && ePoi1 != "no" ? ePoi1 : ""}'/>">
	<p>출발지: <b><c:out value="${poi0}"/></b> (경도 ${xPos}, 위도 ${yPos})</p>
	<p>상세 출발지: <input name="comment" size="30" value="<c:out value='${poi1}'/>"></p>
	<c:choose>
		<c:when test="${hasEnd}"><p>목적지: <b><c:out value="${ePoi0}"/></b> <c:out value="${ePoi1}"/> (경도 ${eXpos}, 위도 ${eYpos})</p></c:when>
		<c:when test="${ePointUse == 'true'}"><p>목적지: 없음</p></c:when>
	</c:choose>
	<p>휴대폰 번호: <input name="phone" type="tel" required pattern="[0-9]{10,11}" value="${custPhone != '0' ? custPhone : ''}"></p>
	<p>웃돈: <select name="addPay"><option value="0">없음</option><option value="1000">1,000원</option><option value="2000">2,000원</option></select>
		요청 사항: <input name="addMent" size="20"></p>
	<p>안심문자 받을 번호 (선택): <input id="sfsms" type="tel" pattern="[0-9]{10,11}"></p>
	<p><button type="submit">호출하기</button> <span id="msg"></span></p>
</form>
<p>센터 ${c_code} <a href="tel:${c_phone}">${c_phone}</a> (센터 위치 ${c_xpos}, ${c_ypos}, 지도 서버 ${mapServer})</p>
<script>
// /call/recept 에 접수하고 (suc / fai) 성공이면 배차 대기 화면으로
document.getElementById("f").onsubmit = function () {
	var f = this, req = new XMLHttpRequest(), sfsms = document.getElementById("sfsms").value;
	req.open("POST", f.action);
	req.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
	req.onload = function () {
		if (req.responseText == "suc") {
			location.href = "${c_domain}/call/dispatch?p=" + f.elements["phone"].value + (sfsms ? "&sfsms=" + sfsms : "");
		} else {
			document.getElementById("msg").textContent = "호출을 접수하지 못했습니다. 다시 시도해 주세요.";
		}
	};
	req.send(new URLSearchParams(new FormData(f)).toString());
	return false;
};
</script>
</body>
</html>
