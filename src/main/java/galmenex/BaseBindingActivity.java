/*
 * Activity base that runs subclass hooks in a fixed order: createBinding, then setContentView with
 * the binding's root, then initData, then doBusiness. Because of this order, binding is non-null
 * in both later hooks.
 */
package galmenex;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.ixtefen.app.outside.SdkCore;

public abstract class BaseBindingActivity<T extends ViewBinding> extends AppCompatActivity {
    public T binding;

    /**
     * 创建Binding类的实例
     *
     * @return binding
     */
    public abstract T createBinding();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When the SDK core reports not ready, FLAG_SECURE keeps screenshots and screen recording
        // from capturing this window.
        if (!SdkCore.getInstance().isReady()) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onCreate(savedInstanceState);

        binding = createBinding();

        setContentView(binding.getRoot());

        initData();

        doBusiness();
    }

    /**
     * 数据接收与初始化
     */
    public abstract void initData();

    /**
     * 业务处理
     */
    public abstract void doBusiness();

}
