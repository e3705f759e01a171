/*
 * Shows a list of chefs as rows in one of three layouts, chosen for each item by a substring match
 * on its chef ID. getItemViewType picks the type. getView inflates that type's layout only when no
 * recycled row is passed in, and caches the row's title and image views in a ViewHolder stored as
 * its tag. It then fills them: plain chef rows load their picture with Picasso from the item's
 * image string, while "new" and "fav" rows show fixed drawables. Tapping a row starts ChefActivity
 * with that item's ID, name and image as extras.
 */
package y2m.com.myfavoritechef.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import y2m.com.myfavoritechef.ChefActivity;
import y2m.com.myfavoritechef.Item_Chef;
import y2m.com.myfavoritechef.R;

public class ChefAdapter extends ArrayAdapter<Item_Chef> {

    /**
     * Types must run from 0 to VIEW_TYPE_COUNT - 1, because ArrayAdapter keeps a separate pool of
     * recycled rows for each type.
     */
    private static final int VIEW_TYPE_chef = 0;
    private static final int VIEW_TYPE_new = 1;
    private static final int VIEW_TYPE_fav = 2;
    private static final int VIEW_TYPE_COUNT = 3;

    private final Context context;
    private final ArrayList<Item_Chef> chefs;
    LayoutInflater inflater;
    Typeface tf;
    String font;

    public ChefAdapter(Context context, ArrayList<Item_Chef> chefs) {
        super(context, 0, chefs);
        this.context = context;
        this.chefs = chefs;
        this.inflater = LayoutInflater.from(context);

        // The typeface is built from assets once per adapter and applied to each title as its row
        // is inflated.
        font = "stcregular.ttf";
        tf = Typeface.createFromAsset(context.getAssets(), font);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder = null;

        // This local inflater shadows the field of the same name and is the one used below.
        LayoutInflater inflater =
                (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int type = getItemViewType(position);

        // A recycled row always comes from the pool of the same view type, so its tagged holder
        // matches the layout chosen for this position.
        if(convertView==null){
            viewHolder = new ViewHolder();
            switch (type){
                case VIEW_TYPE_chef:
                    convertView = inflater.inflate(R.layout.chef_list_item, parent, false);
                    viewHolder.title = convertView.findViewById(R.id.chef_name);
                    viewHolder.title.setTypeface(tf);
                    viewHolder.image = convertView.findViewById(R.id.chef_image);
                    break;
                case VIEW_TYPE_new:
                    convertView = inflater.inflate(R.layout.new_list_item, parent, false);
                    viewHolder.title = convertView.findViewById(R.id.chef_name);
                    viewHolder.title.setTypeface(tf);
                    viewHolder.image = convertView.findViewById(R.id.chef_image);
                    break;
                case VIEW_TYPE_fav:
                    convertView = inflater.inflate(R.layout.fav_list_item, parent, false);
                    viewHolder.title = convertView.findViewById(R.id.chef_name);
                    viewHolder.title.setTypeface(tf);
                    viewHolder.image = convertView.findViewById(R.id.chef_image);
                    break;
            }
            convertView.setTag(viewHolder);

        } else viewHolder = (ViewHolder)convertView.getTag();

        // Binding also runs for recycled rows, so each branch must set both the title and the
        // image, or the row would show the previous item's data.
        if(type == VIEW_TYPE_chef) {
            viewHolder.title.setText(chefs.get(position).getName());
            Picasso.with(context).load(Uri.parse(chefs.get(position).getImage())).into(viewHolder.image);
        }else if (type == VIEW_TYPE_fav) {
            viewHolder.title.setText(chefs.get(position).getName());
            Drawable d =context.getResources().getDrawable(R.drawable.image11);
            viewHolder.image.setImageDrawable(d);
        }else if (type == VIEW_TYPE_new) {
            viewHolder.title.setText(chefs.get(position).getName());
            Drawable d =context.getResources().getDrawable(R.drawable.image15);
            viewHolder.image.setImageDrawable(d);
        }

        // The listener is set again on every bind so that it reads the current position, not the
        // one the recycled row was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ChefActivity.class);
                intent.putExtra("ChefID",chefs.get(position).getChefID());
                intent.putExtra("ChefName",chefs.get(position).getName());
                intent.putExtra("ChefImage",chefs.get(position).getImage());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public int getCount(){
        return chefs.size();
    }

    @Override
    public Item_Chef getItem(int position){
        return chefs.get(position);
    }

    @Override
    public long getItemId(int position){
        // The ID is simply the position, so it is not stable when the list changes.
        return position;
    }

    /**
     * Holds the views found once per inflated row, so rebinding a recycled row skips findViewById.
     */
    private class ViewHolder{
        TextView title;
        ImageView image;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    // Entries whose chef ID contains "new" or "fav" are shown with their own layouts
    @Override
    public int getItemViewType(int position) {
        String id = chefs.get(position).getChefID();
        // "new" is tested before "fav", so an ID containing both, such as "newfav", gets the new
        // layout.
        if (id.contains("new")){
            return VIEW_TYPE_new;
        }else if (id.contains("fav")){
            return VIEW_TYPE_fav;
        }
        return VIEW_TYPE_chef;
    }
}
