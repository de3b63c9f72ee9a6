<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>앱 받기</title>
</head>
<body>
<h3>택시 호출 앱</h3>
<ul>
	<c:if test="${c_playstore != 'no'}"><li><a href="${c_playstore}">Google Play</a></li></c:if>
	<c:if test="${c_appstore != 'no'}"><li><a href="${c_appstore}">App Store</a></li></c:if>
	<c:if test="${c_playstore == 'no' && c_appstore == 'no'}"><li>이 센터는 앱이 없습니다.</li></c:if>
</ul>
</body>
</html>
