/*
 * Sends one plain-text notice per call, reading the SMTP host, port, sender and recipient from
 * system properties each time.
 */
package system.util.xml;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Mails a notice (the driver registration with its approval link) to the admin mailbox by SMTP.
 */
public class mail {

	public void MailSender(String msg) {
		Properties props = new Properties();
		props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "localhost"));
		props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));
		try {
			Session session = Session.getInstance(props);
			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress(System.getProperty("mail.from", "pos_web@localhost")));
			// InternetAddress.parse accepts a comma-separated list, so mail.to may name several
			// recipients.
			message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(System.getProperty("mail.to", "admin@localhost")));
			message.setSubject("회원기사 등록", "UTF-8");
			message.setText(msg, "UTF-8");
			Transport.send(message);
		} catch (Exception e) {
			// Any failure, from a bad address to an unreachable server, is only printed; the
			// caller gets no sign that nothing was sent.
			e.printStackTrace();
		}
	}
}
