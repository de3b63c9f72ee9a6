<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>중복확인</title>
</head>
<body>
<p>${model.phoneno} :
${model.centercode == '-1' ? '등록할 수 있는 번호입니다.' : '이미 등록된 번호입니다.'}</p>
<p>센터 ${model.centercode}, 이름 ${model.drvname}, 등록일 ${model.createtm}, sp1_int ${model.sp1_int}</p>
</body>
</html>
