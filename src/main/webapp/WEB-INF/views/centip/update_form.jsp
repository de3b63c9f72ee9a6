<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>센터 서버 IP 수정</title></head>
<body>
<c:forEach var="r" items="${model.List}">
<form method="post" action="<c:url value='/centerip/update_access'/>">
	센터코드 ${r.centercode}<input type="hidden" name="centercode" value="${r.centercode}"><br>
	IP <input name="ip1" size="3" value="${r.ip1}">.<input name="ip2" size="3" value="${r.ip2}">.<input name="ip3" size="3" value="${r.ip3}">.<input name="ip4" size="3" value="${r.ip4}"><br>
	포트 <input name="portnum" size="6" value="${r.portnum}"><br>
	사용 <select name="use_flag"><option value="1" ${r.use_flag == '1' ? 'selected' : ''}>1 사용</option><option value="0" ${r.use_flag == '0' ? 'selected' : ''}>0 중지</option></select><br>
	<input type="submit" value="저장">
</form>
</c:forEach>
<c:if test="${empty model.List}">없는 센터코드입니다.</c:if>
<p><a href="<c:url value='/centerip/list'/>">목록</a></p>
</body>
</html>
