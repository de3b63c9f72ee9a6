<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>차량 현황</title></head>
<body>
<h3>차량 현황</h3>
<p>차량 현황 페이지입니다.</p>
<p><a href="${pageContext.request.contextPath}/logList">로그 목록</a> | <a href="${pageContext.request.contextPath}/sms_check">SMS 전송 결과</a></p>
</body>
</html>
