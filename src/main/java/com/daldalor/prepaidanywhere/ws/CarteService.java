/*
 * Builds a Carte from three SOAP calls and memoises it per card number in a static map. get
 * fetches the image URLs and the distributor first, then the card state, then a 90-day transaction
 * history. Each reply is parsed with DOM and XPath, and a status other than OK raises
 * CarteInvalideException. A failed history call is tolerated, so a cached Carte can have no
 * history. Callers force a new fetch with refresh or clearCache.
 */
package com.daldalor.prepaidanywhere.ws;

import com.daldalor.mobile.utils.LogUtils;
import com.daldalor.mobile.utils.StringUtils;
import com.daldalor.prepaidanywhere.bean.Carte;
import com.daldalor.prepaidanywhere.exceptions.CarteInvalideException;
import com.daldalor.prepaidanywhere.exceptions.PasswordMissingException;

import java.io.StringReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CarteService {

    /**
     * Keyed by card number; holds the last Carte built for each number, including the password it
     * was fetched with.
     */
    private static Map<String, Carte> cache = new HashMap<String, Carte>();

    /**
     * The card expiry arrives as a two-digit month followed by a two-digit year.
     */
    private static String DATE_FORMAT = "MMyy";
    private static String DATE_FORMAT_WS = "yyyy-MM-dd";

    /**
     * Only history entries whose movementStatus equals this value become transactions.
     */
    private static int MOVEMENT_STATUS_VALIDE = 23;

    /**
     * @param numeroCarte
     * @param password : si non renseigné et que la carte en nécessite un, la méthode retourne
     *                 une exception et injecte dans l'objet l'ImageCarte seul
     * @return L'objet Carte
     * @throws PasswordMissingException si non renseigné et que la carte en nécessite un
     * @throws CarteInvalideException   si le numéro de carte ne s'affiche pas comme valide
     */
    public static Carte get(String numeroCarte, String password, boolean refresh) throws Exception {
        Carte carte = null;
        // The cache is read only when refresh is false; the assignment inside the condition sets
        // carte on a hit, and the whole fetch is skipped.
        if (refresh || (carte = cache.get(numeroCarte)) == null) {
            // getImages throws CarteInvalideException when that service reports a status other
            // than OK, so an unknown card stops here.
            Carte.ImagesCarte images = getImages(numeroCarte);
            if (images != null) {
                // A multi-code card with an empty password stops early: the exception carries a
                // Carte holding only the images, so the caller can show the card and ask for the
                // password. Nothing is cached in this case.
                if (images.hasMultiCode() && StringUtils.getInstance().isEmpty(password)) {
                    LogUtils.info("Password non renseigné");
                    carte = new Carte();
                    carte.setImages(images);

                    throw new PasswordMissingException(carte);
                }

                // An empty distributor selects the consult service that sends only the card number
                // and no password.
                Carte.EtatCarte etat = getEtat(images.getDistributor(), password, numeroCarte);
                if (etat != null) {
                    // The finally block fills in and caches the Carte even if getHistory throws.
                    // Only CarteInvalideException is swallowed; any other exception still leaves
                    // get, but only after the Carte has been cached.
                    try {
                        carte = new Carte();

                        // An offset of 0 asks for the 90 days ending today.
                        Carte.HistoryCarte history = getHistory(numeroCarte, 0);
                        if (history != null) {
                            carte.setHistory(history);
                        }
                    } catch (CarteInvalideException cie) {
                        LogUtils.error("Erreur lors de la récupération de l'historique");
                    } finally {
                        carte.setImages(images);
                        carte.setEtat(etat);
                        carte.setPassword(password);

                        cache.put(numeroCarte, carte);
                    }
                }
            }
        }
        if (carte == null) {
            throw new CarteInvalideException();
        } else {
            return carte;
        }
    }

    /**
     * Returns the cached Carte when one exists for this number.
     */
    public static Carte get(String numeroCarte, String password) throws Exception {
        return get(numeroCarte, password, false);
    }

    /**
     * Supprime l'objet Carte en cache.
     *
     * @param numeroCarte
     */
    public static void clearCache(String numeroCarte) {
        // The next get for this number fetches it again from the services.
        cache.remove(numeroCarte);
    }

    /**
     * Récupère l'url des images d'une carte, ainsi que le distributeur.
     *
     * @param numeroCarte
     * @return L'objet ImageCarte
     * @throws CarteInvalideException si l'image n'est pas récupéré
     */
    private static Carte.ImagesCarte getImages(String numeroCarte) throws Exception {
        LogUtils.info("Appel ws get images");
        WSPrepaid ws = new WSPrepaidImages();
        String response = ws.get(new String[]{numeroCarte});

        Carte.ImagesCarte imagesCarte = new Carte.ImagesCarte();
        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        builderFactory.setNamespaceAware(true);
        DocumentBuilder builder = builderFactory.newDocumentBuilder();

        Document document = builder.parse(new InputSource(new StringReader(response)));

        XPath xpath = XPathFactory.newInstance().newXPath();

        // lookup returns null for any text other than OK or KO, including an absent status node,
        // so that case also counts as a failure.
        WSPrepaid.RETOUR_WS status = WSPrepaid.RETOUR_WS.lookup((String) xpath.evaluate("//status", document, XPathConstants.STRING));
        if (status != WSPrepaid.RETOUR_WS.OK) {
            throw new CarteInvalideException();
        }

        // An XPath NUMBER is NaN for an absent or non-numeric node, so only a value of exactly 1
        // marks the card as multi-code.
        imagesCarte.setHasMultiCode(((Double) xpath.evaluate("//hasMultiCode", document, XPathConstants.NUMBER)) == 1);
        imagesCarte.setUrlImageBig((String) xpath.evaluate("//urlImageBig", document, XPathConstants.STRING));
        imagesCarte.setUrlImageBig2((String) xpath.evaluate("//urlImageBig2x", document, XPathConstants.STRING));
        imagesCarte.setUrlImageSmall((String) xpath.evaluate("//urlImageSmall", document, XPathConstants.STRING));
        imagesCarte.setUrlImageSmall2((String) xpath.evaluate("//urlImageSmall2x", document, XPathConstants.STRING));

        // An absent distributor yields an empty string, and getEtat then uses the service without
        // a distributor.
        imagesCarte.setDistributor((String) xpath.evaluate("//distributor", document, XPathConstants.STRING));

        return imagesCarte;
    }

    /**
     * Récupère l'état d'une carte.
     *
     * @param distributor si non renseigné, un web service moins complet est appelé, sans distributeur ni mot de passe.
     * @param password
     * @param numeroCarte
     * @return L'objet EtatCarte
     * @throws  CarteInvalideException  si l'état n'est pas récupéré
     */
    private static Carte.EtatCarte getEtat(String distributor, String password, String numeroCarte) throws Exception {
        LogUtils.info("Appel ws consult card");
        String response;
        if (StringUtils.getInstance().isEmpty(distributor)) {
            WSPrepaid ws = new WSPrepaidConsultCardNoDistributor();
            response = ws.get(new String[]{numeroCarte});
        } else {
            WSPrepaid ws = new WSPrepaidConsultCard();
            response = ws.get(new String[]{distributor, password, numeroCarte});
        }

        Carte.EtatCarte etat = new Carte.EtatCarte();
        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        builderFactory.setNamespaceAware(true);
        DocumentBuilder builder = builderFactory.newDocumentBuilder();

        Document document = builder.parse(new InputSource(new StringReader(response)));
        XPath xpath = XPathFactory.newInstance().newXPath();

        WSPrepaid.RETOUR_WS status = WSPrepaid.RETOUR_WS.lookup((String) xpath.evaluate("//status", document, XPathConstants.STRING));
        if (status != WSPrepaid.RETOUR_WS.OK) {
            throw new CarteInvalideException();
        }

        // The expiry has no day, so parsing gives the first of the month at midnight. The next
        // steps move it to the last day of that month; for example, month 11 ends on the 30th.
        DateFormat df = new SimpleDateFormat(DATE_FORMAT);
        Date expiration = df.parse((String) xpath.evaluate("//cardExpiryDate", document, XPathConstants.STRING));
        Calendar cal = Calendar.getInstance();
        cal.setTime(expiration);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));

        etat.setDateFinValidite(cal.getTime());
        etat.setNumero(numeroCarte);
        // Only the text "true", in any letter case, marks the card OK; any other value, or an
        // absent node, gives KO.
        if (((String) xpath.evaluate("//activated", document, XPathConstants.STRING)).equalsIgnoreCase("true")) {
            etat.setEtat(Carte.ETAT_CARTE.OK);
        } else {
            etat.setEtat(Carte.ETAT_CARTE.KO);
        }
        // The balance is truncated to an int, and the NaN from an absent node becomes 0.
        etat.setSolde(((Double) xpath.evaluate("//realTimeBalance", document, XPathConstants.NUMBER)).intValue());
        etat.setOffer((String) xpath.evaluate("//offer/label", document, XPathConstants.STRING));

        return etat;
    }

    /**
     * Récupère l'historique d'une carte.
     *
     * @param numeroCarte
     * @param decalageJours permet de décaler la plage de 90 jours.
     * @return L'objet HistoryCarte
     * @throws CarteInvalideException si la carte n'est pas valide
     */
    public static Carte.HistoryCarte getHistory(String numeroCarte, int decalageJours) throws Exception {
        LogUtils.info("Appel ws history card");
        DateFormat df = new SimpleDateFormat(DATE_FORMAT_WS);

        Calendar cal = Calendar.getInstance();
        // The end date is today minus decalageJours, and the start date is 89 days earlier, so the
        // window covers 90 days including both ends. An offset of 90 gives a window that ends the
        // day before the offset-0 window starts.
        cal.add(Calendar.DAY_OF_MONTH, -decalageJours);
        String dateFin = df.format(cal.getTime());
        cal.add(Calendar.DAY_OF_MONTH, -89);
        String dateDebut = df.format(cal.getTime());

        WSPrepaid ws = new WSPrepaidHistoryCard();
        String response = ws.get(new String[]{numeroCarte, dateDebut, dateFin});

        Carte.HistoryCarte history = new Carte.HistoryCarte();
        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        builderFactory.setNamespaceAware(true);
        DocumentBuilder builder = builderFactory.newDocumentBuilder();
        Document document = builder.parse(new InputSource(new StringReader(response)));
        XPath xpath = XPathFactory.newInstance().newXPath();


        WSPrepaid.RETOUR_WS status = WSPrepaid.RETOUR_WS.lookup((String) xpath.evaluate("//status", document, XPathConstants.STRING));
        if (status != WSPrepaid.RETOUR_WS.OK) {
            throw new CarteInvalideException();
        }

        // Each history element is read with relative ./ paths, so its fields come from that
        // element only.
        NodeList historyNodes = (NodeList) xpath.evaluate("//history", document, XPathConstants.NODESET);
        List<Carte.HistoryCarte.Transaction> transactions = new ArrayList<Carte.HistoryCarte.Transaction>();
        for (int i = 0; i < historyNodes.getLength(); i++) {
            Node historyNode = historyNodes.item(i);

            int movementStatus = ((Double) xpath.evaluate("./movementStatus", historyNode, XPathConstants.NUMBER)).intValue();
            if (movementStatus == MOVEMENT_STATUS_VALIDE) {
                Carte.HistoryCarte.Transaction transaction = new Carte.HistoryCarte.Transaction();
                transaction.setLabel((String) xpath.evaluate("./movementLabel", historyNode, XPathConstants.STRING));
                transaction.setType((String) xpath.evaluate("./movementWay", historyNode, XPathConstants.STRING));
                // The amount is truncated to an int; for example, 12.5 becomes 12.
                transaction.setMontant(((Double) xpath.evaluate("./euroAmount", historyNode, XPathConstants.NUMBER)).intValue());
                // Only the first ten characters, the yyyy-MM-dd part, are parsed, so any time or
                // zone suffix is dropped. A value shorter than ten characters makes substring
                // throw.
                transaction.setDate(df.parse(((String) xpath.evaluate("./acceptorDate", historyNode, XPathConstants.STRING)).substring(0, DATE_FORMAT_WS.length())));
                transactions.add(transaction);
            }
        }
        history.setTransactions(transactions);

        return history;
    }
}
