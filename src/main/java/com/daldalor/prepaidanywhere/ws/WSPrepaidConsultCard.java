/*
 * Consult-card request that identifies the caller by distributor and multimedia password. Its
 * placeholders are $0 for the distributor, $1 for the password and $2 for the card number, which
 * is the order in which CarteService.getEtat passes them.
 */
package com.daldalor.prepaidanywhere.ws;

public class WSPrepaidConsultCard extends WSPrepaid {

	/**
	 * The surrounding double quotes are part of the SOAPAction header value.
	 */
	private static String action = "\"http://webserver.soap-provider.example/PublicWebServices/consultCardInfo\"";
	private static String url = "https://ws.giftcard-host.example/WebServices/services/PublicWebServices/";
	/**
	 * A template built per instance; WSPrepaid.get fills a new string from it, so this field keeps
	 * its placeholders.
	 */
	private String body;
	public WSPrepaidConsultCard() {
		super();
		body = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:pub=\"http://webserver.soap-provider.example/PublicWebServices/\">" +
				"<soapenv:Header/>" +
				"<soapenv:Body>" +
					"<pub:consultCardInfo>" +
						"<requester>" +
							"<distributor>$0</distributor>" +
							"<holder>" +
								"<multimediaPassword>$1</multimediaPassword>" +
							"</holder>" +
						"</requester>" +
						"<selectCard>" +
							"<selectCard>" +
								"<cardNumber>$2</cardNumber>" +
							"</selectCard>" +
						"</selectCard>" +
					"</pub:consultCardInfo>" +
				"</soapenv:Body>" +
		"</soapenv:Envelope>";
	}
	
	@Override
	public String getSoapAction() {
		return action;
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
