<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>회원기사 추가</title>
</head>
<body>
<h3>회원기사 추가</h3>
<form method="post" action="${pageContext.request.contextPath}/reg/insert_access">
	센터코드 <input type="text" name="centercode" value="${regDomain.centercode}"><br>
	이름 <input type="text" name="drvname"><br>
	전화번호 <input type="text" name="phoneno" id="phoneno">
	<input type="button" value="중복확인" onclick="window.open('${pageContext.request.contextPath}/reg/idchk?phoneno=' + encodeURIComponent(document.getElementById('phoneno').value), 'idchk', 'width=400,height=200')"><br>
	승인 <select name="use_flag"><option value="0">미승인</option><option value="1">승인</option></select><br>
	sp1_int <input type="text" name="sp1_int"><br>
	<input type="submit" value="등록">
</form>
<p><a href="${pageContext.request.contextPath}/reg/list">목록</a></p>
</body>
</html>
