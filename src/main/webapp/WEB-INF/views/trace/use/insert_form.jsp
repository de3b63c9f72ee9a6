<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>위치정보 이용 작업 추가</title></head>
<body>
<form method="post" enctype="multipart/form-data" action="<c:url value='/trace/use/insert_access'/>">
	기사ID <input name="DRVNO" size="10"><br>
	폰ID <input name="PHONENUMBER" size="15"><br>
	고객서비스코드 <input name="SERVICES" size="10"><br>
	작업시작시간 <input name="DATE_START" size="19" placeholder="yyyy-MM-dd HH:mm:ss"><br>
	작업종료시간 <input name="DATE_END" size="19" placeholder="yyyy-MM-dd HH:mm:ss"><br>
	작성자 <input name="WRITE_USER" size="15"><br>
	사진 <input type="file" name="FILE"><br>
	<input type="submit" value="추가">
</form>
<p><a href="<c:url value='/trace/use/list'/>">목록</a></p>
</body>
</html>
