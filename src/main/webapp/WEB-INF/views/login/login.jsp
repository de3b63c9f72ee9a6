<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>운영자 로그인</title>
</head>
<body>
<h3>운영자 로그인</h3>
<form id="loginForm">
	업체 아이디 <input type="text" name="company"><br>
	비밀번호 <input type="password" name="password"><br>
	<input type="submit" value="로그인">
</form>
<p id="msg"></p>
<p><a href="${pageContext.request.contextPath}/logList">로그 목록</a> | <a href="${pageContext.request.contextPath}/car_current">차량 현황</a></p>
<script>
document.getElementById('loginForm').onsubmit = function () {
	var xhr = new XMLHttpRequest();
	xhr.open('POST', '${pageContext.request.contextPath}/logincheck');
	xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
	xhr.onload = function () {
		if (xhr.responseText == '1') location.href = '${pageContext.request.contextPath}/sms_check';
		else document.getElementById('msg').textContent = '아이디 또는 비밀번호가 맞지 않습니다.';
	};
	xhr.send(new URLSearchParams(new FormData(this)).toString());
	return false;
};
</script>
</body>
</html>
