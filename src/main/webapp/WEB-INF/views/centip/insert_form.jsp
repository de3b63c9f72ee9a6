<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>센터 서버 IP 추가</title></head>
<body>
<form method="post" action="<c:url value='/centerip/insert_access'/>">
	센터코드 <input name="centercode" size="10"><br>
	IP <input name="ip1" size="3">.<input name="ip2" size="3">.<input name="ip3" size="3">.<input name="ip4" size="3"><br>
	포트 <input name="portnum" size="6"><br>
	사용 <select name="use_flag"><option value="1">1 사용</option><option value="0">0 중지</option></select><br>
	<input type="submit" value="추가">
</form>
<p><a href="<c:url value='/centerip/list'/>">목록</a></p>
</body>
</html>
