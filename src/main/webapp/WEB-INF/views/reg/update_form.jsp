<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>회원기사 수정</title>
</head>
<body>
<h3>회원기사 수정</h3>
<form method="post" action="${pageContext.request.contextPath}/reg/update_access">
	전화번호 <input type="text" name="phoneno" value="${regDomain.phoneno}" readonly><br>
	센터코드 <input type="text" name="centercode" value="${regDomain.centercode}"><br>
	이름 <input type="text" name="drvname" value="${regDomain.drvname}"><br>
	승인 <select name="use_flag">
		<option value="0">미승인</option>
		<option value="1" ${regDomain.use_flag == '1' ? 'selected' : ''}>승인</option>
	</select><br>
	등록일 ${regDomain.createtm}, sp1_int ${regDomain.sp1_int}<br>
	<input type="submit" value="수정">
</form>
<p><a href="${pageContext.request.contextPath}/reg/list">목록</a></p>
</body>
</html>
