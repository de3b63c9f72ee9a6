<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>웹 호출 이용 불가</title>
</head>
<body>
<h3>지금은 웹 호출을 이용할 수 없습니다</h3>
<p>센터로 전화해 주세요: <a href="tel:${c_centerNum}">${c_centerNum}</a></p>
<p><a href="${c_domain}/call?p=${c_phone}">처음으로</a></p>
</body>
</html>
