<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>${c_name} 기사 평가</title>
</head>
<body>
<h3>${c_name} 기사님 평가</h3>
<form id="f" method="post" action="${c_domain}/driverScore">
	<input type="hidden" name="allocid" value="<c:out value='${spcid}'/>">
	<input type="hidden" name="drvno" value="<c:out value='${drvno}'/>">
	<p>기사 번호 <c:out value="${drvno}"/>, 접수번호 <c:out value="${spcid}"/></p>
	<p>점수:
		<label><input type="radio" name="score" value="5" checked>5</label>
		<label><input type="radio" name="score" value="4">4</label>
		<label><input type="radio" name="score" value="3">3</label>
		<label><input type="radio" name="score" value="2">2</label>
		<label><input type="radio" name="score" value="1">1</label></p>
	<p>불편 사항: <input name="complain" size="30"></p>
	<p><button type="submit">평가 보내기</button> <span id="msg"></span></p>
</form>
<p><a href="${c_domain}/call?p=${custPhone}">처음으로</a></p>
<script>
// /driverScore: suc / fai
document.getElementById("f").onsubmit = function () {
	var f = this, req = new XMLHttpRequest();
	req.open("POST", f.action);
	req.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
	req.onload = function () {
		document.getElementById("msg").textContent = req.responseText == "suc" ? "감사합니다." : "평가를 저장하지 못했습니다.";
	};
	req.send(new URLSearchParams(new FormData(f)).toString());
	return false;
};
</script>
</body>
</html>
