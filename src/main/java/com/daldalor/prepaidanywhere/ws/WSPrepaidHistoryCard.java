/*
 * History request for one card over a date range. Its placeholders are $0 for the card number, $1
 * for the begin date and $2 for the end date. CarteService.getHistory sends the dates as
 * yyyy-MM-dd strings covering 90 days.
 */
package com.daldalor.prepaidanywhere.ws;

public class WSPrepaidHistoryCard extends WSPrepaid {

	private static String action = "\"http://webserver.soap-provider.example/PublicWebServices/consultHistory\"";
	private static String url = "https://ws.giftcard-host.example/WebServices/services/PublicWebServices/";
	private String body;
	
	/**
	 * The begin date comes before the end date here, matching the dateDebut-then-dateFin order of
	 * the parameters.
	 */
	public WSPrepaidHistoryCard() {
		body = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:pub=\"http://webserver.soap-provider.example/PublicWebServices/\">" +
				"<soapenv:Header/>" +
				"<soapenv:Body>" +
					"<pub:consultHistory>" +
						"<selectCard>" +
							"<selectCard>" +
								"<cardNumber>$0</cardNumber>" +
							"</selectCard>" +
						"</selectCard>" +
						"<filterDate>" +
							"<beginDate>$1</beginDate>" +
							"<endDate>$2</endDate>" +
						"</filterDate>" +
					"</pub:consultHistory>" +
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
