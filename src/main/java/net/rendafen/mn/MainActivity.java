package net.rendafen.mn;

import android.app.Activity;
import android.os.Bundle;

import net.rendafen.iab.Safe;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The app's Play key is not in this source.
		Safe safe = new Safe(this, "");
		// The same object serves as both helper and setup listener.
		safe.startSetup(safe);
	}
}
