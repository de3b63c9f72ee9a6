<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>위치정보 열람 기록</title></head>
<body>
<h3>위치정보 열람 기록 (작업 ${trace_gpsviewlistDomain.GPSUSELIST_IDX})</h3>
<form method="post" action="<c:url value='/trace/view/insert_access'/>">
	<input type="hidden" name="GPSUSELIST_IDX" value="${trace_gpsviewlistDomain.GPSUSELIST_IDX}">
	<input type="hidden" name="CREATETM" value="${trace_gpsviewlistDomain.CREATETM}">
	관리자ID <input name="MANAGER_ID" size="15"><br>
	이용자ID <input name="USE_ID" size="15"><br>
	열람사유 <textarea name="USERMEMO" rows="3" cols="40"></textarea><br>
	<input type="submit" value="저장">
</form>
<p><a href="<c:url value='/trace/use/list'/>">목록</a></p>
</body>
</html>
