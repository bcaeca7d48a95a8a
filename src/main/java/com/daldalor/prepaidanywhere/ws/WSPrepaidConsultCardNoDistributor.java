/*
 * Uses the same consult-card action and endpoint as WSPrepaidConsultCard, but the envelope holds
 * only the card number ($0) and no requester block. CarteService.getEtat picks it when the
 * distributor is empty.
 */
package com.daldalor.prepaidanywhere.ws;

public class WSPrepaidConsultCardNoDistributor extends WSPrepaid {

	private static String action = "\"http://webserver.soap-provider.example/PublicWebServices/consultCardInfo\"";
	private static String url = "https://ws.giftcard-host.example/WebServices/services/PublicWebServices/";
	/**
	 * There is a single placeholder, so only the first parameter is placed in the envelope.
	 */
	private String body;
	
	public WSPrepaidConsultCardNoDistributor() {
		body = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:pub=\"http://webserver.soap-provider.example/PublicWebServices/\">" +
				"<soapenv:Header/>" +
				"<soapenv:Body>" +
					"<pub:consultCardInfo>" +
						"<selectCard>" +
							"<selectCard>" +
								"<cardNumber>$0</cardNumber>" +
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
