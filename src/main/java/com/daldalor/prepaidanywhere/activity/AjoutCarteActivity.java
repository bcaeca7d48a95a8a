/*
 * Lets the user enter a card number, checks it locally, then fetches the card from CarteService on
 * a background executor and handles the outcome on the UI thread. The click handler rejects
 * numbers that are not 16 characters once dashes are removed, numbers already in Store, and
 * numbers outside the range given by the plage_debut and plage_fin strings. The background step
 * maps each kind of failure to one of three sentinel Carte instances, which runOnUi recognises by
 * identity. Any other result is stored and opens DetailCarteActivity. When the service reports a
 * missing password, the form reveals a code field and a second submit button that shares the same
 * handler.
 */
package com.daldalor.prepaidanywhere.activity;

import android.content.Intent;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldalor.mobile.utils.LogUtils;
import com.daldalor.prepaidanywhere.R;
import com.daldalor.prepaidanywhere.bean.Carte;
import com.daldalor.prepaidanywhere.exceptions.CarteInvalideException;
import com.daldalor.prepaidanywhere.exceptions.PasswordMissingException;
import com.daldalor.prepaidanywhere.utils.CardTextWatcher;
import com.daldalor.prepaidanywhere.utils.ImageUtils;
import com.daldalor.prepaidanywhere.ws.CarteService;

public class AjoutCarteActivity extends PrepaidAnywhereActivity {
	
	/**
	 * Sentinel results compared with == in runOnUi, never with equals. They carry no data and only
	 * signal an outcome from executeAsync to the UI step. Being static, they are shared by every
	 * instance of this activity.
	 */
	private static Carte CARTE_INVALIDE = new Carte();
	private static Carte CARTE_ERREUR_CONNEXION = new Carte();
	private static Carte PASSWORD_MISSING = new Carte();
    /**
     * Set in executeAsync from the PasswordMissingException's card before the PASSWORD_MISSING
     * sentinel is returned, and read later in runOnUi to decide whether to reveal the code field
     * and which image to show.
     */
    private boolean hasMultiCode;
    private String urlImage;

    /**
     * Read from the multicode field on every attempt, even while that field is hidden. After a
     * successful lookup it is passed on to DetailCarteActivity.
     */
    private String password;

    @Override
    protected void onCreatePrepaidAnywhere() throws Exception {
        setContentView(R.layout.ajoutcarte);
        final EditText numero = (EditText) findViewById(R.id.ajout_carte_numero);
        // The field starts with a fixed prefix and the cursor is placed after it, so the user
        // types only the remaining digits. CardTextWatcher then handles each change to the text.
        numero.setText("4894-");
        Selection.setSelection(numero.getText(),numero.getText().length());
        numero.addTextChangedListener(new CardTextWatcher(numero));
        final TextView valider = (TextView) findViewById(R.id.ajout_carte_valider);
        final TextView validerMulticode = (TextView) findViewById(R.id.ajout_carte_multimedia_valider);

        View.OnClickListener submit = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dashes are stripped before any check, so "4894-1234-5678-9012" becomes a
                // 16-character string and passes the length test.
                final String cardNumber = numero.getText().toString().replace("-", "");
                if (cardNumber.length() != 16) {
                    alert(getString(R.string.error_title), getString(R.string.error_numerocarteinvalide));
                    return;
                } else if (Store.exists(cardNumber)) {
                    alert(getString(R.string.error_title), getString(R.string.error_cartedejaajoutee));
                    return;
                }
                // Lexicographic String comparison against the range bounds. For digit strings of
                // equal length this gives the same order as comparing them as numbers.
                if (cardNumber.compareTo(getString(R.string.plage_debut)) < 0 || cardNumber.compareTo(getString(R.string.plage_fin)) > 0) {
                    alert(getString(R.string.error_title), getString(R.string.error_plageko));
                } else {
                    AsynchronousExecutor<Carte> asyncCarte = new AsynchronousExecutor<Carte>() {
                        @Override
                        public Carte executeAsync() {
                            LogUtils.info("Ajout de carte");
                            Carte carte;
                            TextView multicodeTextView = (TextView) findViewById(R.id.ajout_carte_multimedia_numero);
                            password = multicodeTextView.getText().toString();
                            try {
                                carte = CarteService.get(cardNumber, password);
                            } catch (PasswordMissingException e) {
                                hasMultiCode = e.getCarte().getImages().hasMultiCode();
                                urlImage = "http://" + e.getCarte().getImages().getUrlImageSmall2();
                                carte = PASSWORD_MISSING;
                            } catch (CarteInvalideException e) {
                                carte = CARTE_INVALIDE;
                            } catch (Exception e) {
                                traiteErreur(e);
                                carte = CARTE_ERREUR_CONNEXION;
                            }
                            return carte;
                        }

                        @Override
                        public void runOnUi(Carte carte) {
                            if (carte == CARTE_INVALIDE) {
                                alert(getString(R.string.error_title), getString(R.string.error_carteinvalide));
                            } else if (carte == CARTE_ERREUR_CONNEXION) {
                                alert(getString(R.string.error_title), getString(R.string.error_connexion));
                            } else if (carte == PASSWORD_MISSING) {
                                TextView multicodeTextView = (TextView) findViewById(R.id.ajout_carte_multimedia_numero);
                                TextView multicodeLibelle = (TextView) findViewById(R.id.ajout_carte_multimedia_libelle);
                                // The code field is only revealed when the card expects a second
                                // code and none was sent. On the first attempt the field is
                                // hidden, so it gets revealed. If the user then resubmits with the
                                // field still empty, the empty-code alert is shown instead.
                                if (hasMultiCode && (password == null || password.length() == 0)) {
                                    // On first reveal, the single submit button is swapped for the
                                    // multicode one, the generic card picture is hidden, and the
                                    // card's own small image is shown in its place.
                                    if (multicodeTextView.getVisibility() != View.VISIBLE) {
                                        multicodeTextView.setVisibility(View.VISIBLE);
                                        multicodeTextView.requestFocus();
                                        validerMulticode.setVisibility(View.VISIBLE);
                                        multicodeLibelle.setVisibility(View.VISIBLE);
                                        valider.setVisibility(View.INVISIBLE);
                                        findViewById(R.id.ajout_carte_macarte).setVisibility(View.GONE);
                                        ImageView imageCarte = (ImageView) findViewById(R.id.ajout_carte_carte);
                                        imageCarte.setVisibility(View.VISIBLE);
                                        imageCarte.setImageBitmap(ImageUtils.getImage(urlImage));
                                    } else {
                                        alert(getString(R.string.error_title), getString(R.string.ajoutcarte_intromultimedia_empty));
                                    }
                                }

                            } else {
                                // On success the card is saved in Store before navigating, so a
                                // later attempt with the same number is rejected as a duplicate.
                                // The detail screen receives the number from the result's state
                                // together with the password so it can reload the card.
                                carte.store();
                                Intent intent = new Intent(AjoutCarteActivity.this, DetailCarteActivity.class);
                                intent.putExtra(DetailCarteActivity.EXTRA_NUMERO_CARTE, carte.getEtat().getNumero());
                                intent.putExtra(DetailCarteActivity.EXTRA_PASSWORD_CARTE, password);
                                startActivity(intent);
                            }
                        }
                    };
                    asyncCarte.start();
                }
            }
        };
        // Both buttons share one handler. The multicode button only becomes visible after a
        // password-missing response.
        valider.setOnClickListener(submit);
        validerMulticode.setOnClickListener(submit);
    }

    /* (non-Javadoc)
         * @see com.daldalor.prepaidanywhere.activity.PrepaidAnywhereActivity#displayAddButton()
         */
	@Override
	public boolean displayAddButton() {
		// Returns false, while DetailCarteActivity and ListeCartesActivity return true.
		return false;
	}

}
