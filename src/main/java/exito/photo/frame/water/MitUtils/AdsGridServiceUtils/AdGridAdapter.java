/*
 * Binds a list of AdItem entries to grid cells, each showing an app name and a network icon. A
 * cell is inflated once and then reused through a ViewHolder stored as its view tag, which avoids
 * repeated findViewById calls. Icons are fetched with the ImageLoader that AppController shares,
 * so one bitmap cache serves every grid.
 */
package exito.photo.frame.water.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import exito.photo.frame.waterfall.R;

import java.util.ArrayList;

public class AdGridAdapter extends ArrayAdapter<AdItem> {
	private int layoutResource;
	Context context;
	ArrayList<AdItem> items = new ArrayList<>();

	public AdGridAdapter(Context context, int resource, ArrayList<AdItem> items) {
		super(context, resource, items);
		this.layoutResource = resource;
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder = null;
		if (convertView == null) {
			// The context must be an Activity, because the inflater is taken from it; any other
			// Context fails this cast.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			view = inflater.inflate(layoutResource, parent, false);
			holder = new ViewHolder();
			holder.icon = (NetworkImageView) view.findViewById(R.id.appicon);
			holder.appName = (TextView) view.findViewById(R.id.txt_grid_appname);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		AdItem item = items.get(position);
		ImageLoader imageLoader = AppController.getInstance()
				.getImageLoader();
		// This runs on every bind, including reused cells, so each cell shows the icon and name
		// for its current position.
		holder.icon.setImageUrl(item.getIconUrl(), imageLoader);
		holder.appName.setText(item.getAppName());
		return view;
	}

	private static class ViewHolder {
		NetworkImageView icon;
		TextView appName;
	}
}
