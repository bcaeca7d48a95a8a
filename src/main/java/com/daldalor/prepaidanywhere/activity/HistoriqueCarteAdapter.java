/*
 * Turns a card's transaction list into rows showing a type pictogram, the label, the date in
 * dd/MM/yyyy form, a type-dependent amount caption, and a formatted amount in a type-dependent
 * colour. The transaction's TYPE_TRANSACTION supplies the pictogram, caption string and colour
 * resource ids. The list and the activity are set through setters and must both be set before the
 * list asks for rows. getCount reads the transactions, and getView uses the activity's inflater,
 * text and resources.
 */
package com.daldalor.prepaidanywhere.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldalor.prepaidanywhere.R;
import com.daldalor.prepaidanywhere.bean.Carte;
import com.daldalor.prepaidanywhere.utils.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class HistoriqueCarteAdapter extends BaseAdapter {

    /**
     * Day, month and four-digit year separated by slashes. getView creates a new SimpleDateFormat
     * from this pattern for each row.
     */
    private static String DATE_FORMAT = "dd/MM/yyyy";

    private PrepaidAnywhereActivity activity;
    private List<Carte.HistoryCarte.Transaction> transactions;

    @Override
    public int getCount() {
        return this.transactions.size();
    }

    @Override
    public Object getItem(int position) {
        return this.transactions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, whatever its position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given and inflates only otherwise. Every field is
        // rewritten on each call, so no values from a previous transaction remain.
        View transactionView = convertView;

        if (transactionView == null) {
            transactionView = this.activity.getLayoutInflater().inflate(R.layout.detailcarte_itemhisto, null);
        }

        final Carte.HistoryCarte.Transaction transaction = this.transactions.get(position);
        final Carte.HistoryCarte.Transaction.TYPE_TRANSACTION typeTransaction = transaction.getTypeTransaction();

        final ImageView picto = (ImageView) transactionView.findViewById(R.id.histoitem_picto);
        picto.setImageResource(typeTransaction.getPicto());

        TextView libelle = (TextView) transactionView.findViewById(R.id.histoitem_libelle);
        libelle.setText(transaction.getLabel());

        TextView date = (TextView) transactionView.findViewById(R.id.histoitem_date);
        DateFormat df = new SimpleDateFormat(DATE_FORMAT);
        date.setText(df.format(transaction.getDate()));

        TextView libelleMontant = (TextView) transactionView.findViewById(R.id.histoitem_libellemontant);
        // getLibelle gives a string resource id, which is resolved to text through the activity.
        libelleMontant.setText(this.activity.getText(transaction.getTypeTransaction().getLibelle()));

        TextView montant = (TextView) transactionView.findViewById(R.id.histoitem_montant);
        montant.setText(StringUtils.formatteMontant(transaction.getMontant()));
        montant.setTextColor(this.activity.getResources().getColor(typeTransaction.getCodeCouleur()));

        return transactionView;
    }

    /**
     * @return the activity
     */
    public Activity getActivity() {
        return this.activity;
    }

    /**
     * @param activity
     *            the activity to set
     */
    public void setActivity(PrepaidAnywhereActivity activity) {
        this.activity = activity;
    }

    /**
     * @return the transactions
     */
    public List<Carte.HistoryCarte.Transaction> getTransactions() {
        return this.transactions;
    }

    /**
     * @param transactions
     *            the transactions to set
     */
    public void setTransactions(List<Carte.HistoryCarte.Transaction> transactions) {
        this.transactions = transactions;
    }

}
