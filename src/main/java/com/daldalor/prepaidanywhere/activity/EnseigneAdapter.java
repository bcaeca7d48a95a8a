/*
 * Binds a list of Enseigne objects to rows showing a 1-based number button, the name, the address,
 * the postcode with the town, and a navigation button. Rows are recycled through a ViewHolder kept
 * as the view's tag. Both buttons cast the context to ListeEnseigneCarteActivity and call seeOnMap
 * or navigate with the row's item, so the adapter must be built with that activity as its context.
 */
package com.daldalor.prepaidanywhere.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.daldalor.prepaidanywhere.R;
import com.daldalor.prepaidanywhere.ws.enseigne.Enseigne;

import java.util.List;

public class EnseigneAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    List<Enseigne> enseignes;

    public EnseigneAdapter(Context context, List<Enseigne> enseignes) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.enseignes = enseignes;
    }

    @Override
    public int getCount() {
        return enseignes.size();
    }

    @Override
    public Enseigne getItem(int position) {
        return enseignes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, and getView adds 1 to it for the displayed number.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Children are inflated and looked up only for new rows, while recycled rows reuse the
        // holder from their tag. Texts and listeners are set on every call because a reused row
        // now stands for a different position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listeenseignes_item, null);
            holder.number = (Button) convertView.findViewById(R.id.enseigne_number);
            holder.name = (TextView) convertView.findViewById(R.id.enseigne_name);
            holder.address = (TextView) convertView.findViewById(R.id.enseigne_address);
            holder.cpville = (TextView) convertView.findViewById(R.id.enseigne_cpville);
            holder.nav = (Button) convertView.findViewById(R.id.enseigne_nav);
            holder.nav.setText("Y aller");
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position 0 shows "1", position 4 shows "5".
        holder.number.setText(Long.toString(getItemId(position) + 1));
        holder.number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ListeEnseigneCarteActivity) mContext).seeOnMap(getItem(position));
            }
        });
        holder.address.setText(getItem(position).getAdresse());
        // Postcode and town are joined with one space, giving one line per row.
        holder.cpville.setText(getItem(position).getCodePostal() + " " + getItem(position).getVille());
        holder.name.setText(getItem(position).getNomEnseigne());
        holder.nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ListeEnseigneCarteActivity) mContext).navigate(getItem(position));
            }
        });
        return convertView;
    }

    private class ViewHolder {
        Button number;
        TextView name;
        TextView address;
        TextView cpville;
        Button nav;
    }
}
