<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>${centername} 이용약관</title>
</head>
<body>
<h3>${centername} 이용약관 및 개인정보 처리방침</h3>
<p>${centername}은(는) 택시 호출을 위하여 전화번호, 출발지와 목적지, 호출 시각을 수집하며, 배차와 이용 내역 조회에만 씁니다.</p>
<p>배차된 기사님에게는 출발지와 목적지가 전달됩니다. 이용 내역은 관계 법령이 정한 기간 동안 보관합니다.</p>
</body>
</html>
