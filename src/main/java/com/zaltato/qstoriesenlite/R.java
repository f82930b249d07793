package com.zaltato.qstoriesenlite;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int d1=0x7f050000;
        public static final int d10=0x7f050005;
        public static final int d100=0x7f050029;
        public static final int d105=0x7f05002a;
        public static final int d110=0x7f05002b;
        public static final int d115=0x7f05002c;
        public static final int d12=0x7f050006;
        public static final int d120=0x7f05002d;
        public static final int d125=0x7f05002e;
        public static final int d130=0x7f05002f;
        public static final int d135=0x7f050030;
        public static final int d14=0x7f050007;
        public static final int d140=0x7f050031;
        public static final int d145=0x7f050032;
        public static final int d150=0x7f050033;
        public static final int d155=0x7f050034;
        public static final int d16=0x7f050008;
        public static final int d160=0x7f050035;
        public static final int d165=0x7f050036;
        public static final int d170=0x7f050037;
        public static final int d175=0x7f050038;
        public static final int d18=0x7f050009;
        public static final int d180=0x7f050039;
        public static final int d185=0x7f05003a;
        public static final int d190=0x7f05003b;
        public static final int d195=0x7f05003c;
        public static final int d2=0x7f050001;
        public static final int d20=0x7f05000a;
        public static final int d200=0x7f05003d;
        public static final int d210=0x7f05003e;
        public static final int d22=0x7f05000b;
        public static final int d220=0x7f05003f;
        public static final int d230=0x7f050040;
        public static final int d24=0x7f05000c;
        public static final int d240=0x7f050041;
        public static final int d250=0x7f050042;
        public static final int d26=0x7f05000d;
        public static final int d260=0x7f050043;
        public static final int d270=0x7f050044;
        public static final int d28=0x7f05000e;
        public static final int d280=0x7f050045;
        public static final int d290=0x7f050046;
        public static final int d30=0x7f05000f;
        public static final int d300=0x7f050047;
        public static final int d310=0x7f050048;
        public static final int d32=0x7f050010;
        public static final int d320=0x7f050049;
        public static final int d330=0x7f05004a;
        public static final int d34=0x7f050011;
        public static final int d340=0x7f05004b;
        public static final int d350=0x7f05004c;
        public static final int d36=0x7f050012;
        public static final int d360=0x7f05004d;
        public static final int d370=0x7f05004e;
        public static final int d38=0x7f050013;
        public static final int d380=0x7f05004f;
        public static final int d390=0x7f050050;
        public static final int d4=0x7f050002;
        public static final int d40=0x7f050014;
        public static final int d400=0x7f050051;
        public static final int d410=0x7f050052;
        public static final int d42=0x7f050015;
        public static final int d420=0x7f050053;
        public static final int d430=0x7f050054;
        public static final int d44=0x7f050016;
        public static final int d440=0x7f050055;
        public static final int d450=0x7f050056;
        public static final int d46=0x7f050017;
        public static final int d460=0x7f050057;
        public static final int d470=0x7f050058;
        public static final int d48=0x7f050018;
        public static final int d480=0x7f050059;
        public static final int d490=0x7f05005a;
        public static final int d50=0x7f050019;
        public static final int d500=0x7f05005b;
        public static final int d52=0x7f05001a;
        public static final int d520=0x7f05005c;
        public static final int d54=0x7f05001b;
        public static final int d540=0x7f05005d;
        public static final int d56=0x7f05001c;
        public static final int d560=0x7f05005e;
        public static final int d58=0x7f05001d;
        public static final int d580=0x7f05005f;
        public static final int d6=0x7f050003;
        public static final int d60=0x7f05001e;
        public static final int d600=0x7f050060;
        public static final int d62=0x7f05001f;
        public static final int d64=0x7f050020;
        public static final int d66=0x7f050021;
        public static final int d68=0x7f050022;
        public static final int d70=0x7f050023;
        public static final int d75=0x7f050024;
        public static final int d8=0x7f050004;
        public static final int d80=0x7f050025;
        public static final int d85=0x7f050026;
        public static final int d90=0x7f050027;
        public static final int d95=0x7f050028;
        public static final int fontSizeHuge=0x7f050066;
        public static final int fontSizeLarge=0x7f050064;
        public static final int fontSizeMedium=0x7f050062;
        public static final int fontSizeMediumLarge=0x7f050063;
        public static final int fontSizeSmall=0x7f050061;
        public static final int fontSizeXLarge=0x7f050065;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int apps=0x7f020001;
        public static final int bg_main=0x7f020002;
        public static final int dialog_bg=0x7f020003;
        public static final int face=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int info=0x7f020006;
        public static final int lo7=0x7f020007;
        public static final int main=0x7f020008;
        public static final int next=0x7f020009;
        public static final int play_pause=0x7f02000a;
        public static final int prev=0x7f02000b;
        public static final int replay=0x7f02000c;
        public static final int sendapp=0x7f02000d;
        public static final int setting=0x7f02000e;
        public static final int splash=0x7f02000f;
        public static final int twitter=0x7f020010;
        public static final int txt_bg=0x7f020011;
        public static final int youtube=0x7f020012;
    }
    public static final class id {
        public static final int adView=0x7f080000;
        public static final int banner=0x7f080013;
        public static final int button1=0x7f080006;
        public static final int button2=0x7f080007;
        public static final int editText1=0x7f08000e;
        public static final int facebook_btn=0x7f08000f;
        public static final int foot1=0x7f08000b;
        public static final int foot2=0x7f08000c;
        public static final int g_cell=0x7f080008;
        public static final int head1=0x7f080002;
        public static final int head2=0x7f080003;
        public static final int head3=0x7f080004;
        public static final int linearLayout1=0x7f080001;
        public static final int main_banner=0x7f08000a;
        public static final int menu_play=0x7f080018;
        public static final int menu_stop=0x7f080017;
        public static final int next=0x7f080016;
        public static final int prev=0x7f080015;
        public static final int share_layout=0x7f08000d;
        public static final int sl_gall=0x7f080012;
        public static final int sl_txt=0x7f080010;
        public static final int splash_view_layout=0x7f080011;
        public static final int st_gall=0x7f080009;
        public static final int st_play_pause=0x7f080014;
        public static final int textView1=0x7f080005;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int end_story_dialog=0x7f030001;
        public static final int g_cell=0x7f030002;
        public static final int main=0x7f030003;
        public static final int share_dialog=0x7f030004;
        public static final int slide=0x7f030005;
        public static final int splash=0x7f030006;
        public static final int story=0x7f030007;
    }
    public static final class menu {
        public static final int media_menu=0x7f070000;
    }
    public static final class string {
        public static final int already_registered=0x7f060006;
        public static final int app=0x7f060000;
        public static final int app_name=0x7f060002;
        public static final int app_name_arabic=0x7f060023;
        public static final int cancel=0x7f06001e;
        public static final int error_config=0x7f060005;
        public static final int facebook=0x7f060003;
        public static final int finish=0x7f060021;
        public static final int gcm_deleted=0x7f06000c;
        public static final int gcm_error=0x7f06000a;
        public static final int gcm_message=0x7f060009;
        public static final int gcm_recoverable_error=0x7f06000b;
        public static final int gcm_registered=0x7f060007;
        public static final int gcm_unregistered=0x7f060008;
        public static final int no_enought_space=0x7f060020;
        public static final int no_such_files=0x7f060022;
        public static final int options_clear=0x7f060014;
        public static final int options_exit=0x7f060015;
        public static final int options_register=0x7f060012;
        public static final int options_unregister=0x7f060013;
        public static final int place=0x7f060001;
        public static final int server_register_error=0x7f060010;
        public static final int server_registered=0x7f06000e;
        public static final int server_registering=0x7f06000d;
        public static final int server_unregister_error=0x7f060011;
        public static final int server_unregistered=0x7f06000f;
        public static final int share=0x7f060017;
        public static final int share_header=0x7f060018;
        public static final int share_header2=0x7f060019;
        public static final int share_header3=0x7f06001a;
        public static final int share_hint=0x7f060016;
        public static final int share_status=0x7f06001f;
        public static final int splash_dialog_copy_message=0x7f06001c;
        public static final int splash_dialog_delete_message=0x7f06001d;
        public static final int tag=0x7f06001b;
        public static final int twitter=0x7f060004;
    }
    public static final class styleable {
        public static final int[] HelloGallery={
            0x0101004c
        };
        public static final int HelloGallery_android_galleryItemBackground=0;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
