/*
 * Image request for a card, sent to its own host, with $0 as the card number. The reply carries
 * the image URLs, the multi-code flag and the distributor read by CarteService.getImages.
 */
package com.daldalor.prepaidanywhere.ws;

public class WSPrepaidImages extends WSPrepaid {

	private static String url = "https://images.vendor-portal.example/ws/soap/cardImages/";
	private String body;
	public WSPrepaidImages() {
		body = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:api=\"http://api.vendor-portal.example\">" +
				"<soapenv:Header/>" +
				"<soapenv:Body>" +
					"<api:getCardImages>" +
						"<arg0>" +
							"<cardNumber>$0</cardNumber>" +
						"</arg0>" +
					"</api:getCardImages>" +
				"</soapenv:Body>" +
		"</soapenv:Envelope>";
	}
	
	@Override
	public String getSoapAction() {
		// This service is called with an empty SOAPAction header.
		return "";
	}
	@Override
	public String getBody() {
		return body;
	}

	@Override
	public String getUrl() {
		return url;
	}

}
