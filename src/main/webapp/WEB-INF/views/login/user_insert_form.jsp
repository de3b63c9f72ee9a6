<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>관리자 계정 추가</title>
</head>
<body>
<h3>관리자 계정 추가</h3>
<form method="post" action="${pageContext.request.contextPath}/login/user_insert_access">
	아이디 <input type="text" name="ID" value="${userDomain.ID}"><br>
	비밀번호 <input type="password" name="PWD"><br>
	센터코드 <input type="text" name="CENTERCODE" value="${userDomain.CENTERCODE}"><br>
	레벨 <select name="LEVEL"><option value="2">센터</option><option value="1">마스터</option></select><br>
	메모 <input type="text" name="MEMO" value="${userDomain.MEMO}"><br>
	KEYTEST <input type="text" name="KEYTEST" value="${userDomain.KEYTEST}"><br>
	<input type="submit" value="등록">
</form>
<p><a href="${pageContext.request.contextPath}/">로그인</a></p>
</body>
</html>
