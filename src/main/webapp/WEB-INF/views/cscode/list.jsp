<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- after /trace/view/insert_access (the viewer record is stored only when the job's key matched) --%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>위치정보 열람 기록</title></head>
<body>
<p>열람 기록을 처리했습니다.</p>
<p><a href="<c:url value='/trace/show/show.do'><c:param name='idx' value='${param.GPSUSELIST_IDX}'/><c:param name='key' value='${param.CREATETM}'/></c:url>">지도</a>
	<a href="<c:url value='/trace/use/list'/>">목록</a></p>
</body>
</html>
