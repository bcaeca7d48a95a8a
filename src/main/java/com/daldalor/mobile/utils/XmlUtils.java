/*
 * Parses a UTF-8 XML stream into a tree of elements under a document root, and hands out the
 * configured implementation through a shared instance created on first use. parse reads the pull
 * parser events once, keeping a stack whose top is the node that receives the next child. A start
 * tag builds an element, records its name and attributes, appends it to the top node and pushes
 * it, and an end tag pops it. The toString methods of the node classes call into each other to
 * render the whole tree as text.
 */
package com.daldalor.mobile.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import relocate.org.xmlpull.v1.XmlPullParser;
import relocate.org.xmlpull.v1.XmlPullParserException;
import relocate.org.xmlpull.v1.XmlPullParserFactory;

/**
 * Cette classe permet de charger et de parser un fichier xml.<br/>
 *
 *
 */
public abstract class XmlUtils
{
	private static XmlUtils instance = null;

	/**
	 * Renvoie une instance de l'objet {@link XmlUtils} décrite par la chaine com.daldalor.mobile.utils.XmlUtils de CardimobConfiguration.<br/>
	 * L'instance est crée si nécessaire.
	 */
	public synchronized static XmlUtils getInstance()
	{
		// The implementation is looked up once through the configuration, and the method is
		// synchronized so that concurrent first calls create only one instance.
		if (instance == null)
		{
			instance = (XmlUtils) CardimobConfiguration.getImplementationInstance(XmlUtils.class);
		}
		return instance;
	}

	/**
	 * Common base of the document and its elements: the children are kept in the order they were
	 * added, which is document order.
	 */
	public class XmlNode
	{
		Vector elements = new Vector();

		private void addElement(XmlElement element)
		{
			elements.addElement(element);
		}

		public int getElementCount()
		{
			return elements.size();
		}

		/**
		 * An index out of range gives null instead of throwing, e.g. getElementAt(3) on a node
		 * with three children.
		 */
		public XmlElement getElementAt(int i)
		{
			if (i < 0 || i >= elements.size())
			{
				return null;
			}

			return (XmlElement)elements.elementAt(i);
		}

		/**
		 * Children are joined with commas and no brackets; the subclasses add their own delimiters
		 * around this text.
		 */
		public String toString()
		{
			StringBuffer sb = new StringBuffer();

			for (int i = 0; i < getElementCount(); i++)
			{
				if (i > 0)
				{
					sb.append(",");
				}

				sb.append(getElementAt(i));
			}

			return sb.toString();
		}
	}

	public class XmlElement extends XmlNode
	{
		private String name;
		private String text;
		private Hashtable attributes;

		public XmlElement()
		{
			attributes = new Hashtable();
		}

		/**
		 * Only parse calls this, and a later text event for the same element replaces the earlier
		 * text.
		 */
		private void setText(String text)
		{
			this.text = text;
		}

		public String getText()
		{
			return text;
		}

		/**
		 * Backed by Hashtable, so a repeated attribute name keeps the last value, and a null name
		 * or value throws NullPointerException.
		 */
		private void setAttribute(String name, String value)
		{
			attributes.put(name, value);
		}

		public Enumeration getAttributeNames()
		{
			return attributes.keys();
		}

		public String getAttributeValue(String name)
		{
			return (String)attributes.get(name);
		}

		private void setName(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}

		/**
		 * Example: element a with attribute x="1" and one empty child b renders as
		 * Name=a#x=1[Name=b[]]. Attribute order follows the Hashtable enumeration, not document
		 * order.
		 */
		public String toString()
		{
			StringBuffer sb = new StringBuffer();

			sb.append("Name=" + name);

			Enumeration attNames = getAttributeNames();

			while (attNames.hasMoreElements())
			{
				String attname = (String)attNames.nextElement();

				sb.append("#");
				sb.append(attname);
				sb.append("=");
				sb.append(getAttributeValue(attname));
			}

			sb.append("[");
			sb.append(super.toString());
			sb.append("]");

			return sb.toString();
		}
	}

	public class XmlDocument extends XmlNode
	{
		public XmlDocument()
		{
			super();
		}

		/**
		 * Wraps the top-level elements in braces, e.g. {Name=a[]}.
		 */
		public String toString()
		{
			StringBuffer sb = new StringBuffer();

			sb.append("{");
			sb.append(super.toString());
			sb.append("}");

			return sb.toString();
		}
	}

	/**
	 * Cette methode charge et parse le contenu d'un fichier xml et renvoie le document chargé.<br/>
	 * Le flux est lu en utf-8.
	 * @param is 			Le flux contenant la structure Xml.
	 * @return				Le document chargé, null si une erreur survient.
	 */
	public XmlDocument parse(InputStream is)
	{
		try
		{
			XmlPullParser parser = null;

			int eventType;
			boolean done = false;
			// The stack starts with the document so that top-level elements attach to it.
			Stack nodeStack = new Stack();
			XmlDocument doc;

			XmlElement currentElement = null;

			XmlPullParserFactory f = XmlPullParserFactory.newInstance("relocate.org.xmlpull.mxp1.MXParser", null);
			parser = f.newPullParser();

			parser.setInput(is, "utf-8");

			// The document stays at the bottom of the stack and is the value returned once
			// END_DOCUMENT is reached.
			nodeStack.push(doc = new XmlDocument());

			while (!done)
			{
				eventType = parser.next();

				switch (eventType)
				{
				//fin du document XML
				case XmlPullParser.END_DOCUMENT:
					done = true;
					break;

				case XmlPullParser.START_TAG:
					currentElement = new XmlElement();

					currentElement.setName(parser.getName());

					int attCount = parser.getAttributeCount();

					for (int i = 0; i < attCount; i++)
					{
						String name = parser.getAttributeName(i);
						String value = parser.getAttributeValue(i);

						currentElement.setAttribute(name, value);
					}

					((XmlNode)nodeStack.peek()).addElement(currentElement);
					nodeStack.push(currentElement);
					break;

				//Fin element marqueur
				case XmlPullParser.END_TAG:
					// Clearing the current element means text that follows a closed child is not
					// attached to the parent. Only text between an element's start tag and its
					// next tag is kept, and that may be just the whitespace before its first
					// child.
					currentElement = null;
					nodeStack.pop();
					break;

				case XmlPullParser.TEXT:
					if (currentElement != null)
					{
						currentElement.setText(parser.getText());
					}
					break;
				}
			}

			return doc;
		}

		catch (XmlPullParserException e)
		{
			LogUtils.error("Echec de parsing XML ", e);

		}
		catch (IOException e)
		{

			LogUtils.error("Echec de parsing XML ", e);
		}

		// Reached only after a parse or read error has been logged; the partly built tree is
		// dropped.
		return null;
	}
}
