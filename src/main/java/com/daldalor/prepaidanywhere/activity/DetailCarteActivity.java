/*
 * Shows one card's image, balance, masked number, status and expiry, along with its transaction
 * history, all loaded through CarteService on a background executor. The card number and password
 * come from intent extras. startBackgroundRefresh is the single loading path. onCreate calls it
 * without forcing a refresh, pull-to-refresh calls it with refresh=true, and the one-year header
 * calls it after setting displayHistoUnAn. Failures return as two sentinel Carte instances, which
 * runOnUi recognises by identity.
 */
package com.daldalor.prepaidanywhere.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldalor.mobile.android.components.PullToRefreshListView;
import com.daldalor.mobile.utils.CardiValidator;
import com.daldalor.mobile.utils.LogUtils;
import com.daldalor.prepaidanywhere.R;
import com.daldalor.prepaidanywhere.bean.Carte;
import com.daldalor.prepaidanywhere.exceptions.CarteInvalideException;
import com.daldalor.prepaidanywhere.utils.ImageUtils;
import com.daldalor.prepaidanywhere.utils.StringUtils;
import com.daldalor.prepaidanywhere.ws.CarteService;

import java.util.List;

public class DetailCarteActivity extends PrepaidAnywhereActivity {

    /**
     * Intent extra keys. The launcher puts the card number under the first key and the password
     * under the second. getStringExtra yields null for a missing extra.
     */
    public static String EXTRA_NUMERO_CARTE = "_extra_numero_carte";
    public static String EXTRA_PASSWORD_CARTE = "_extra_password_carte";

    private static Carte CARTE_ERREUR_CONNEXION = new Carte();
    private static Carte CARTE_ERREUR_INVALIDE = new Carte();

    private String cardNumber;
    private String password;

    /**
     * Once true, this stays true for the life of the activity, because executeAsync ORs it with
     * the card's own flag. After the user asks for a year of history, or the card reports having
     * it, every later load also calls loadHistoriqueUnAn.
     */
    boolean displayHistoUnAn = false;

    /**
     * Header row that offers the one-year history. It is non-null exactly while attached to the
     * list, so it is added at most once and dropped when the card has that history.
     */
    private TextView historiqueUnanView;

    @Override
    protected void onCreatePrepaidAnywhere() throws Exception {
        setContentView(R.layout.detailcarte);
        cardNumber = getIntent().getStringExtra(EXTRA_NUMERO_CARTE);
        password = getIntent().getStringExtra(EXTRA_PASSWORD_CARTE);
        // First load: the executor's visible flag is on, and refresh=false is passed through to
        // CarteService.get.
        startBackgroundRefresh(true,false);
    }

    private void startBackgroundRefresh(boolean visible, final boolean refresh) {
        LogUtils.info("Start background refresh");
        final AsynchronousExecutor<Carte> asyncCarte = new AsynchronousExecutor<Carte>() {
            @Override
            public Carte executeAsync() {
                Carte carte;
                try {
                    carte = CarteService.get(cardNumber, password, refresh);
                    // The one-year history is loaded here, still on the background side, before
                    // the card reaches runOnUi.
                    displayHistoUnAn = displayHistoUnAn || carte.hasHistoriqueUnAn();
                    if (displayHistoUnAn) {
                        carte.loadHistoriqueUnAn();
                    }
                } catch (CarteInvalideException e) {
                    carte = CARTE_ERREUR_INVALIDE;
                } catch (Exception e) {
                    traiteErreur(e);
                    carte = CARTE_ERREUR_CONNEXION;
                }
                return carte;
            }

            @Override
            public void runOnUi(final Carte carte) {
                PullToRefreshListView transactionsListView = (PullToRefreshListView) findViewById(R.id.detailcarte_historique);
                // Both error paths call onRefreshComplete, so a pull-to-refresh gesture ends even
                // though the list is not rebuilt.
                if (carte == CARTE_ERREUR_CONNEXION) {
                    alert(getString(R.string.error_title), getString(R.string.error_connexion));
                    transactionsListView.onRefreshComplete();
                } else if (carte == CARTE_ERREUR_INVALIDE) {
                    alert(getString(R.string.error_title), getString(R.string.error_carteinvalide));
                    transactionsListView.onRefreshComplete();
                } else {
                    ImageView image = (ImageView) findViewById(R.id.detailcarte_image);
                    // With no big image path, a bundled drawable is chosen by offer.
                    // "CADO_CARTE_B2B" gets the universal picture and every other offer gets the
                    // default one.
                    if (CardiValidator.isEmpty(carte.getImages().getUrlImageBig2())) {
                        if (carte.getEtat().getOffer().equals("CADO_CARTE_B2B")) {
                            image.setImageResource(R.drawable.carte_big_universelle);
                        } else {
                            image.setImageResource(R.drawable.carte_big);
                        }
                    } else {
                        image.setImageBitmap(ImageUtils.getImage("http://" + carte.getImages().getUrlImageBig2()));
                    }

                    TextView solde = (TextView) findViewById(R.id.detailcarte_solde);
                    solde.setText(StringUtils.formatteMontant(carte.getEtat().getSolde()));

                    TextView numero = (TextView) findViewById(R.id.detailcarte_numero);
                    numero.setText(StringUtils.obfuscate(carte.getEtat().getNumero()));

                    TextView statut = (TextView) findViewById(R.id.detailcarte_statut);
                    statut.setText(carte.getEtat().getStatut());
                    // The card's state supplies a colour resource id, which is resolved through
                    // the activity's resources.
                    statut.setTextColor(getResources().getColor(carte.getEtat().getEtat().getColor()));

                    TextView date = (TextView) findViewById(R.id.detailcarte_date);
                    date.setText(carte.getEtat().getDateFinValiditeStr());

                    // If the card lacks the one-year history, the header is inflated and attached
                    // once. Tapping it sets displayHistoUnAn and reloads without forcing a
                    // refresh, so the next executeAsync calls loadHistoriqueUnAn. Once the card
                    // has the history, the header is removed and cleared.
                    if (!carte.hasHistoriqueUnAn()) {
                        if (historiqueUnanView == null) {
                            LayoutInflater mInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            historiqueUnanView = (TextView) mInflater.inflate(R.layout.detailcarte_unan, transactionsListView, false);
                            transactionsListView.addHeaderView(historiqueUnanView);
                            historiqueUnanView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    displayHistoUnAn = true;
                                    startBackgroundRefresh(true, false);
                                }
                            });
                        }

                    } else {
                        if (historiqueUnanView != null) {
                            transactionsListView.removeHeaderView(historiqueUnanView);
                            historiqueUnanView = null;
                        }
                    }
                    // When a history is present, a new adapter is built on each load and the
                    // refresh listener is registered again. A pull then reloads with refresh=true.
                    if (carte.getHistory() != null) {
                        HistoriqueCarteAdapter adapter = new HistoriqueCarteAdapter();
                        List<Carte.HistoryCarte.Transaction> transactions = carte.getHistory().getTransactions();
                        adapter.setTransactions(transactions);
                        adapter.setActivity(DetailCarteActivity.this);
                        transactionsListView.setAdapter(adapter);
                        transactionsListView.onRefreshComplete();
                        transactionsListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                startBackgroundRefresh(true, true);
                            }
                        });
                    }
                }
            }
        };
        asyncCarte.setVisible(visible);
        asyncCarte.start();
    }

    /**
     * Opens the store search screen. The public (View) signature is the form Android uses for
     * click handlers named in a layout.
     */
    public void enseignes(View v) {
        Intent intent = new Intent(this, MenuProximiteRechercheActivity.class);
        startActivity(intent);
    }

    /* (non-Javadoc)
     * @see com.daldalor.prepaidanywhere.activity.PrepaidAnywhereActivity#displayAddButton()
     */
    @Override
    public boolean displayAddButton() {
        // Returns true, as ListeCartesActivity does.
        return true;
    }

}
