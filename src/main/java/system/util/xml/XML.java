package system.util.xml;

import java.util.Iterator;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Builds the XML feeds: one document &lt;root&gt;, one &lt;item&gt; per insert(map), one child
 * element per map key holding the value as text (null gives "").
 */
public class XML {

	private Document document;

	public XML() {
		document = new Document(new Element("root"));
	}

	/**
	 * Adds one &lt;item&gt; with the map's entries; the values are copied, so the caller may clear
	 * and reuse the map.
	 */
	public void insert(Map map) {
		Element item = new Element("item");
		// Child order follows the map's iteration order, so only an ordered map gives a fixed
		// field order.
		Iterator it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			// The key text becomes an element name, so it must be a legal XML name or JDOM rejects
			// it.
			Element child = new Element(String.valueOf(entry.getKey()));
			child.setText(entry.getValue() != null ? entry.getValue().toString() : "");
			item.addContent(child);
		}
		document.getRootElement().addContent(item);
	}

	public Document getDocument() {
		return document;
	}
}
