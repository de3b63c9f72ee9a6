<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>위치추적</title></head>
<body>
<p><b>위치추적</b></p>
<p>좌표변환 전: XPOS/YPOS = Katech x10<br>좌표변환 후: XPOS = 위도, YPOS = 경도</p>
<p><a href="<c:url value='/trace/use/list'/>" target="_top">작업 목록</a></p>
</body>
</html>
