<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>관리자 로그인</title>
</head>
<body>
<h3>관리자 로그인</h3>
<form method="post" action="${pageContext.request.contextPath}/login/login_access">
	아이디 <input type="text" name="ID"><br>
	비밀번호 <input type="password" name="PWD"><br>
	<input type="submit" value="로그인">
</form>
<p><a href="${pageContext.request.contextPath}/login/user_insert_form">관리자 계정 추가</a></p>
</body>
</html>
