package com.ixtefen.data.bean.net;

import java.io.Serializable;

public class EmptyBean implements Serializable {



}
