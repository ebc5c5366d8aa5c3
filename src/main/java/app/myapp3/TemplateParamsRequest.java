package app.myapp3;

import java.util.HashMap;
import java.util.Map;

public class TemplateParamsRequest extends s2.l_2 {
    public final MyAppLayoutFragment owner;
    public final int template;

    public TemplateParamsRequest(MyAppLayoutFragment myAppLayoutFragment, int method, String url, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener, int template) {
        super(method, url, responseListener, errorListener);
        owner = myAppLayoutFragment;
        this.template = template;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", owner.loader.getUserToken());
        hashMap.put("hl", owner.loader.getLanguage());
        hashMap.put("unique_id", owner.myApp.uniqueId);
        hashMap.put("template", String.valueOf(this.template));
        return hashMap;
    }
}
