package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SwapComponentErrorListener3 implements Response.ErrorListener {

    public SwapComponentErrorListener3(ChooseLayoutFragment fragment) {
    }

    /**
     * A failed swap shows no message and changes no fragment state.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "swap_component", "ERROR", error.getMessage());
    }
}
