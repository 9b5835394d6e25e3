/*
 * Shows ads as a repeating list: the parallel lists of image, title and link are walked forty
 * times over, and each row folds its adapter position back into the list range to bind one entry.
 * Rows alternate between two background styles by index parity, animate the icon and install
 * label, and open the row's link with ACTION_VIEW when the frame or label is tapped.
 */
package com.tallerex.moviz.nimox;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Ads extends RecyclerView.Adapter<Ads.FinalVideoHolder> {
    Context context;
    /**
     * Its size sets the cycle length, so name and link must hold at least as many entries at the
     * same indices or binding throws IndexOutOfBoundsException.
     */
    ArrayList<String> imagegallary = new ArrayList<String>();
    ArrayList<String> link = new ArrayList<String>();
    ArrayList<String> name = new ArrayList<String>();
    public Ads(Context context, ArrayList<String> imagegallary,ArrayList<String> name, ArrayList<String> link) {
        this.context = context;
        this.imagegallary = imagegallary;
        this.link = link;
        this.name = name;
        setHasStableIds(true);
    }
    @NonNull
    @Override
    public FinalVideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FinalVideoHolder(LayoutInflater.from(context).inflate(R.layout.ads,parent,false));}
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewHolder(@NonNull FinalVideoHolder holder, int i) {
        // The list repeats the ads, so map the position back into the data range
        int position = i;
        // Same as i % size: with three ads, row 7 gives 7 / 3 = 2 and 7 - 3 * 2 = 1. An empty list
        // cannot divide by zero here, because getItemCount then returns 0 and no row is bound.
        if (i / imagegallary.size() >= 1) {
            position = i - (imagegallary.size() * (i / imagegallary.size()));
        }
        // The data index, not the row, picks the style, so with three ads rows 2 and 3 are both
        // green (indices 2 and 0).
        if (position % 2 == 0) {
            holder.ll.setBackground(context.getDrawable(R.drawable.btnaaa1));
            holder.bg.setImageDrawable(context.getDrawable(R.drawable.green));
        } else {
            holder.ll.setBackground(context.getDrawable(R.drawable.button_round_rect1));
            holder.bg.setImageDrawable(context.getDrawable(R.drawable.pink));
        }
        // Final copy so the anonymous click listeners can capture the index; both open the same
        // link.
        final  int cur=position;

        holder.frm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.get(cur))));
            }
        });
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.get(cur))));
            }
        });
        Animation anim = new AlphaAnimation(0.5f, 0.0f);
        anim.setDuration(500);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        holder.name.setText(name.get(position));
        Glide.with(context).load(imagegallary.get(position)).into(holder.imgIcon);
        holder.imgIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.zoominout));
        holder.textView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.blink));
    }
    @Override
    public int getItemCount() {
        int n = imagegallary.size();
        // Forty copies make the list look endless: three ads give 120 rows.
        return n * 40;
    }
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView pools holders per position and never
        // hands one row's holder to another position.
        return position;
    }
    public class FinalVideoHolder extends RecyclerView.ViewHolder{
        public ImageView imgIcon,bg;
        public TextView textView;
        public TextView name;
        public FrameLayout frm;
        public LinearLayout ll;
        public FinalVideoHolder(@NonNull View itemView) {
            super(itemView);
            frm = itemView.findViewById(R.id.frm);
            name = itemView.findViewById(R.id.name);
            imgIcon = itemView.findViewById(R.id.imgIcon);
            bg = itemView.findViewById(R.id.bg);
            textView = itemView.findViewById(R.id.Install);
            name.setSelected(true);
            ll = itemView.findViewById(R.id.back);
        }
    }
}
