-- Stands in for the SMS agent, an outside program that sends the SMS this program queues and files the
-- results in one table a month, msg_result_YYYYMM (read by /sms_check).
-- One run: creates this month's msg_result table when missing, moves every queued SMS (sms_send, status '0')
-- into it as sent (result '0' = success) and marks it sent in the queue (status '1').
-- Run:  mariadb -u root pos_web < stubs/sms_agent.sql
SET @tbl = CONCAT('msg_result_', DATE_FORMAT(NOW(), '%Y%m'));
SET @sql = CONCAT('CREATE TABLE IF NOT EXISTS ', @tbl, ' (',
	'idx INT AUTO_INCREMENT PRIMARY KEY, ',
	'dstaddr VARCHAR(20) NOT NULL, ',
	'callback VARCHAR(20) NOT NULL DEFAULT '''', ',
	'text VARCHAR(2000) NOT NULL DEFAULT '''', ',
	'request_time DATETIME NOT NULL, ',
	'send_time DATETIME NULL, ',
	'result VARCHAR(4) NOT NULL DEFAULT '''', ',
	'KEY (request_time))');
PREPARE st FROM @sql;
EXECUTE st;
DEALLOCATE PREPARE st;

-- the queued rows of this run (rows queued meanwhile wait for the next run)
SET @last = (SELECT IFNULL(MAX(idx), 0) FROM sms_send WHERE status = '0');
SET @sql = CONCAT('INSERT INTO ', @tbl, ' (dstaddr, callback, text, request_time, send_time, result) ',
	'SELECT phone, callback, msg, reqdate, NOW(), ''0'' FROM sms_send WHERE status = ''0'' AND idx <= ', @last, ' ORDER BY idx');
PREPARE st FROM @sql;
EXECUTE st;
DEALLOCATE PREPARE st;
UPDATE sms_send SET status = '1' WHERE status = '0' AND idx <= @last;
SELECT @tbl AS result_table, ROW_COUNT() AS sent;
