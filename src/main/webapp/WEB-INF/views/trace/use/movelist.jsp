<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>위치정보 이용 작업</title>
<script>location.href = "<c:url value='/trace/use/list'/>";</script></head>
<body><a href="<c:url value='/trace/use/list'/>">목록</a></body>
</html>
